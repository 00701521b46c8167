/*
 * Base for tabbed screens built on a ViewPager. buildTabs inflates one title and one indicator
 * line per fragment, and clicking a title moves the pager through showPage. updateTabs restyles
 * the tabs, notifies pageChangeListener and records the position. The class also reports creation,
 * resume and destruction by class name to OrderStateManager, and clears its view references on
 * destroy.
 */
package com.fenbetra.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenbetra.driver.R;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.base.BaseUiActivity;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import driver.nav.OrderStateManager;
import pager.PageChangeListener;

public class BaseFragmentActivity extends BaseUiActivity {

	public ViewPager viewPager;
	public ArrayList<Fragment> fragments;

	public List<TextView> tabTitles;
	public List<ImageView> tabIndicators;

	/**
	 * Holds the last position passed to updateTabs, whether or not the tabs were restyled.
	 */
	public int currentPage = 0;

	public PageChangeListener pageChangeListener;

	public class TabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				// The tag is the index set by buildTabs. A view without an Integer tag throws
				// here, and that click is dropped.
				int tabPosition = (Integer) v.getTag();
				BaseFragmentActivity.this.showPage(tabPosition);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void showPage(int page) {
		if (viewPager != null) {
			// Negative pages are ignored, as is any call made before viewPager is set.
			if (page >= 0) {
				viewPager.setCurrentItem(page);
				updateTabs(page);
			}
		}
	}

	public void updateTabs(int position) {
		// Styling needs both lists present and of equal size. Position may equal the tab count, in
		// which case every tab gets the normal style. With 3 tabs and position 1, tab 1 gets the
		// orange selected style and line, while tabs 0 and 2 get the normal ones. The listener and
		// currentPage are updated even when styling is skipped.
		if (tabTitles != null && tabIndicators != null
				&& position <= tabTitles.size()
				&& tabTitles.size() == tabIndicators.size()) {
			for (int i = 0; i < tabTitles.size(); i++) {
				if (i == position) {
					tabTitles.get(i)
							.setTextAppearance(this,
									R.style.MainOrange_ViewPagerItemSelected);
					tabIndicators.get(i)
							.setBackgroundDrawable(
									getResources().getDrawable(
											R.drawable.viewpage_line_selected));
				} else {
					tabTitles.get(i)
							.setTextAppearance(this,
									R.style.MianWhiteBlack_ViewPagerItemNormal);
					tabIndicators.get(i).setBackgroundDrawable(
							getResources().getDrawable(R.drawable.viewpage_line_normal));
				}
			}
		}
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
		currentPage = position;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OrderStateManager.getInstance().onActivityEntered(getClass().getName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		OrderStateManager.getInstance().onActivityExited(getClass().getName());
		viewPager = null;
		tabTitles = null;
		tabIndicators = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		OrderStateManager.getInstance().onActivityStarted(getClass().getName());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		// The behaviour flag is refreshed only when the app has left the foreground, and this
		// happens before super.onStop.
		if (!AppUtils.isAppForeground(this)) {
			ShareCarDriverApplication.getInstance().refreshBehaviorFlag();
		}
		super.onStop();
	}

	public void startActivityByAction(String action, Bundle bundle) {
		Intent intent = new Intent();
		intent.setAction(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		this.startActivity(intent);
	}

	/**
	 * tabTitles and tabIndicators must already be non-null lists, and titles needs at least
	 * fragments.size() entries; only the size of the fragments parameter is used. Each tab takes
	 * an equal share of the row through zero width and weight 1. Every call appends tabs rather
	 * than replacing them.
	 */
	public void buildTabs(LinearLayout root, ArrayList<Fragment> fragments,
			String[] titles) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		for (int i = 0; i < fragments.size(); i++) {
			LinearLayout layout_text = (LinearLayout) root
					.findViewById(R.id.layout_viewpager_text);
			LinearLayout layout_line = (LinearLayout) root
					.findViewById(R.id.layout_viewpager_line);
			LayoutInflater tabViewFactory = LayoutInflater.from(this);
			View tabTitleView = tabViewFactory.inflate(
					R.layout.textview_viewpager_text, null);
			TextView tabTitle = (TextView) tabTitleView
					.findViewById(R.id.text_viewpager);
			tabTitle.setText(titles[i]);
			tabTitle.setLayoutParams(params);
			tabTitle.setTag(i);
			tabTitle.setOnClickListener(new TabClickListener());
			layout_text.addView(tabTitle);
			tabTitles.add(tabTitle);

			View lineView = tabViewFactory.inflate(
					R.layout.imageview_viewpager_line, null);
			ImageView tabLine = (ImageView) lineView
					.findViewById(R.id.img_viewpager_line);
			tabLine.setLayoutParams(params);
			layout_line.addView(tabLine);
			tabIndicators.add(tabLine);
		}
	}

}

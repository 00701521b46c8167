/*
 * Attaches one click listener to many views, found by id in an activity or a parent view or passed
 * in directly, or binds one view's click to launching an activity.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class ViewClickBinder
{
	/**
	 * 设置指定view id的点击监听器
	 * @param pActivity
	 * @param pListener
	 * @param pIds
	 */
	public static void setClickListenerByIds(Activity pActivity, View.OnClickListener pListener, int... pIds)
	{
		for (int id : pIds)
		{
			// findViewById returns null for an id absent from the layout, and the next call then
			// throws, so every id must exist in the current layout.
			pActivity.findViewById(id).setOnClickListener(pListener);
		}
	}

	/**
	 * 为指定的view设置点击监听器
	 * @param pListener
	 * @param pViews
	 */
	public static void setClickListenerOnViews(View.OnClickListener pListener, View ... pViews)
	{
		for (View item : pViews)
		{
			item.setOnClickListener(pListener);
		}
	}

    /**
     * 设置指定view id的点击监听器
     * @param pView
     * @param pListener
     * @param pIds
     */
    public static void setClickListenerOnChildIds(View pView, View.OnClickListener pListener, int... pIds)
    {
    	View item;
    	for (int id : pIds)
        {
    		// Ids are searched within pView's hierarchy; a missing id fails the same way as above.
    		item = pView.findViewById(id);
            item.setOnClickListener(pListener);
        }
    }

	/**
	 * 为控件绑定点击监听,当点击对应控件时打开activity
	 * 
	 * @param pIntent
	 *            打开activity所用的intent
	 */
	public static void bindClickToIntent(final Activity activity, int pViewId, final Intent pIntent)
	{
		activity.findViewById(pViewId).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
                // The same Intent instance is started on every click.
                activity.startActivity(pIntent);
			}
		});
	}
}

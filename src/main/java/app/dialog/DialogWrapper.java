/*
 * Gives callers one dialog API that works over two AlertDialog implementations: the framework one
 * and AppCompat's. createBuilder picks the implementation from the running API level and returns a
 * DialogBuilder. Each setter on it forwards to the wrapped builder and returns the same object, so
 * calls chain. create or show then wraps the built dialog in a DialogWrapper subclass that
 * forwards state queries and show, dismiss and cancel to it. The platform and compat classes
 * mirror each other. The platform builder checks the API level before two of its setters, and both
 * wrappers act on dismiss and cancel only while the dialog is showing.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

/**
 * A wrapper for a dialog & its builder. On API 21 and above the platform AlertDialog
 * is used, below that the AppCompat AlertDialog.
 */
@SuppressWarnings("deprecation")
public abstract class DialogWrapper {

	/**
	 * Forwards every DialogBuilder call to a framework AlertDialog.Builder and returns itself.
	 * createBuilder returns this class on API 21 and above. Two setters check the running API
	 * level first, because the framework builder only gained those methods on later levels.
	 */
	public static class PlatformDialogBuilder implements DialogBuilder {

		/**
		 * Public, so callers can set options on the framework builder that DialogBuilder does not
		 * declare. create builds from this same instance, so those options are included in the
		 * dialog.
		 */
		public android.app.AlertDialog.Builder builder;

		public PlatformDialogBuilder(@NonNull Context context) {
			// Delegates with theme 0, which makes the framework builder use the default alert
			// dialog theme of the given context.
			this(context, 0);
		}

		public PlatformDialogBuilder(@NonNull Context context, @StyleRes int themeResid) {
			this.builder = new android.app.AlertDialog.Builder(context, themeResid);
		}

		@Override
		public DialogBuilder setMessage(@StringRes int messageId) {
			builder.setMessage(messageId);
			return this;
		}

		@Override
		public DialogBuilder setView(int layoutResId) {
			// The framework builder's setView taking a layout id exists only from API 21. On older
			// levels the call is skipped, so the dialog has no custom view and no error is raised.
			// createBuilder returns this class only on 21 and above, so the skip matters only when
			// the class is constructed directly.
			if (Build.VERSION.SDK_INT >= 21) {
				builder.setView(layoutResId);
			}

			// Returning this even when the layout was skipped keeps a chain of calls working on
			// every level.
			return this;
		}

		@Override
		public DialogBuilder setMessage(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		@Override
		public DialogBuilder setPositiveButton(@StringRes int textId,
				DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(textId, listener);
			return this;
		}

		@Override
		public DialogBuilder setPositiveButton(CharSequence text,
				DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		@Override
		public DialogBuilder setNegativeButton(CharSequence text,
				DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		@Override
		public DialogBuilder setCustomTitle(View customTitleView) {
			builder.setCustomTitle(customTitleView);
			return this;
		}

		@Override
		public DialogBuilder setCancelable(boolean cancelable) {
			builder.setCancelable(cancelable);
			return this;
		}

		@Override
		public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
			builder.setOnCancelListener(onCancelListener);
			return this;
		}

		@Override
		public DialogBuilder setOnDismissListener(
				DialogInterface.OnDismissListener onDismissListener) {
			// The framework builder's setOnDismissListener exists from API 17. Below that the
			// listener is not registered and will never fire, while the chain continues as normal.
			if (Build.VERSION.SDK_INT >= 17) {
				builder.setOnDismissListener(onDismissListener);
			}

			return this;
		}

		@Override
		public DialogBuilder setIcon(@DrawableRes int iconId) {
			builder.setIcon(iconId);
			return this;
		}

		@Override
		public DialogBuilder setIcon(Drawable icon) {
			builder.setIcon(icon);
			return this;
		}

		@Override
		public DialogBuilder setIconAttribute(@AttrRes int attrId) {
			builder.setIconAttribute(attrId);
			return this;
		}

		@Override
		public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
			builder.setOnKeyListener(onKeyListener);
			return this;
		}

		@Override
		public DialogBuilder setTitle(@StringRes int titleId) {
			builder.setTitle(titleId);
			return this;
		}

		@Override
		public DialogBuilder setTitle(CharSequence title) {
			builder.setTitle(title);
			return this;
		}

		@Override
		public DialogBuilder setItems(@ArrayRes int itemsId, DialogInterface.OnClickListener listener) {
			builder.setItems(itemsId, listener);
			return this;
		}

		@Override
		public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
			builder.setItems(items, listener);
			return this;
		}

		@Override
		public DialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
			builder.setAdapter(adapter, listener);
			return this;
		}

		/**
		 * labelColumn names the cursor column whose value becomes the text of each row. A click
		 * passes the row position to the listener.
		 */
		@Override
		public DialogBuilder setCursor(Cursor cursor, DialogInterface.OnClickListener listener, String labelColumn) {
			builder.setCursor(cursor, listener, labelColumn);
			return this;
		}

		/**
		 * checkedItems gives the starting checked state of each item by position; null leaves
		 * every item unchecked.
		 */
		@Override
		public DialogBuilder setMultiChoiceItems(@ArrayRes int itemsId, boolean[] checkedItems,
		                                         final DialogInterface.OnMultiChoiceClickListener listener) {
			builder.setMultiChoiceItems(itemsId, checkedItems, listener);
			return this;
		}

		@Override
		public DialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
		                                         final DialogInterface.OnMultiChoiceClickListener listener) {
			builder.setMultiChoiceItems(items, checkedItems, listener);
			return this;
		}

		@Override
		public DialogBuilder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn,
		                                         DialogInterface.OnMultiChoiceClickListener listener) {
			builder.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn, listener);
			return this;
		}

		/**
		 * checkedItem is the position selected when the dialog opens; -1 starts with nothing
		 * selected.
		 */
		@Override
		public DialogBuilder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
			builder.setSingleChoiceItems(itemsId, checkedItem, listener);
			return this;
		}

		@Override
		public DialogBuilder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
		                                          DialogInterface.OnClickListener listener) {
			builder.setSingleChoiceItems(cursor, checkedItem, labelColumn, listener);
			return this;
		}

		@Override
		public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
		                                          DialogInterface.OnClickListener listener) {
			builder.setSingleChoiceItems(items, checkedItem, listener);
			return this;
		}

		@Override
		public DialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
			builder.setSingleChoiceItems(adapter, checkedItem, listener);
			return this;
		}

		@Override
		public DialogBuilder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
			builder.setOnItemSelectedListener(listener);
			return this;
		}

		@Override
		public DialogBuilder setNeutralButton(@StringRes int textId,
				DialogInterface.OnClickListener listener) {
			builder.setNeutralButton(textId, listener);
			return this;
		}

		@Override
		public DialogBuilder setNegativeButton(@StringRes int textId,
				DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(textId, listener);
			return this;
		}

		@Override
		public DialogBuilder setNeutralButton(CharSequence text,
				DialogInterface.OnClickListener listener) {
			builder.setNeutralButton(text, listener);
			return this;
		}

		@Override
		public DialogBuilder setView(View view) {
			builder.setView(view);
			return this;
		}

		@Override
		public DialogWrapper create() {
			// Each call builds a new framework dialog from the builder's current settings and
			// wraps it in a new PlatformDialog. Wrappers returned by earlier calls are not
			// changed.
			return new PlatformDialog(builder.create());
		}

		@Override
		@NonNull
		public Context getContext() {
			// Returns the builder's context, which carries the dialog theme, rather than the
			// context passed to the constructor. Views inflated with it therefore match the
			// dialog's styling.
			return builder.getContext();
		}

		@Override
		public DialogWrapper show() {
			// Because show goes through create, calling it twice on one builder produces two
			// separate dialogs, each with its own wrapper.
			DialogWrapper dialog = create();
			dialog.show();
			return dialog;
		}
	}

	/**
	 * Adapts a created framework AlertDialog to DialogWrapper. The dialog is not on screen until
	 * show is called.
	 */
	public static class PlatformDialog extends DialogWrapper {

		/**
		 * Public, so callers can reach methods of the framework dialog that DialogWrapper does not
		 * declare.
		 */
		public android.app.AlertDialog dialog;

		/**
		 * Stores the dialog without showing it or changing its settings.
		 */
		public PlatformDialog(android.app.AlertDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public boolean isShowing() {
			// dismiss and cancel both read this. A dialog that has not yet been shown reports
			// false, so those calls do nothing until show runs.
			return dialog.isShowing();
		}

		@Override
		public void dismiss() {
			// Acts only while the dialog is on screen. Calling it before show, or a second time,
			// does nothing and does not reach the dismiss listener.
			if (isShowing()) { dialog.dismiss(); }
		}

		@Override
		public void cancel() {
			// Uses the same guard as dismiss. When the dialog is not showing, nothing happens and
			// any cancel listener set on the builder is not called.
			if (isShowing()) { dialog.cancel(); }
		}

		@Override
		@NonNull
		public Context getContext() {
			return dialog.getContext();
		}

		@Nullable
		@Override
		public View getCurrentFocus() {
			return dialog.getCurrentFocus();
		}

		@NonNull
		@Override
		public LayoutInflater getLayoutInflater() {
			return dialog.getLayoutInflater();
		}

		@Nullable
		@Override
		public ListView getListView() {
			return dialog.getListView();
		}

		@Nullable
		@Override
		public Activity getOwnerActivity() {
			return dialog.getOwnerActivity();
		}

		@Override
		public int getVolumeControlStream() {
			return dialog.getVolumeControlStream();
		}

		@Nullable
		@Override
		public Window getWindow() {
			return dialog.getWindow();
		}

		@Override
		public void show() {
			dialog.show();
		}

		@Override
		public Button getButton(int buttonId) {
			return dialog.getButton(buttonId);
		}
	}

	/**
	 * Mirrors PlatformDialogBuilder over AppCompat's AlertDialog.Builder; createBuilder returns it
	 * below API 21. Unlike the platform class, it passes setView(int) and setOnDismissListener
	 * straight through with no level check.
	 */
	public static class CompatDialogBuilder implements DialogBuilder {

		/**
		 * Public, so callers can use AppCompat builder options that DialogBuilder does not
		 * declare. create builds from this instance.
		 */
		public AlertDialog.Builder builder;

		public CompatDialogBuilder(@NonNull Context context) {
			this(context, 0);
		}

		public CompatDialogBuilder(@NonNull Context context, @StyleRes int themeResId) {
			// A themeResId of 0 lets AppCompat choose the default dialog theme from the context.
			this.builder = new AlertDialog.Builder(context, themeResId);
		}

		@Override
		public DialogBuilder setMessage(@StringRes int messageId) {
			builder.setMessage(messageId);
			return this;
		}

		@Override
		public DialogBuilder setView(int layoutResId) {
			// AppCompat's builder accepts a layout id on the levels it supports, so this needs no
			// version check, unlike the platform class.
			builder.setView(layoutResId);
			return this;
		}

		@Override
		public DialogBuilder setMessage(CharSequence message) {
			builder.setMessage(message);
			return this;
		}

		@Override
		public DialogBuilder setPositiveButton(@StringRes int textId,
				DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(textId, listener);
			return this;
		}

		@Override
		public DialogBuilder setPositiveButton(CharSequence text,
				DialogInterface.OnClickListener listener) {
			builder.setPositiveButton(text, listener);
			return this;
		}

		@Override
		public DialogBuilder setNegativeButton(CharSequence text,
				DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(text, listener);
			return this;
		}

		@Override
		public DialogBuilder setCustomTitle(View customTitleView) {
			builder.setCustomTitle(customTitleView);
			return this;
		}

		@Override
		public DialogBuilder setCancelable(boolean cancelable) {
			builder.setCancelable(cancelable);
			return this;
		}

		@Override
		public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
			builder.setOnCancelListener(onCancelListener);
			return this;
		}

		@Override
		public DialogBuilder setOnDismissListener(
				DialogInterface.OnDismissListener onDismissListener) {
			builder.setOnDismissListener(onDismissListener);
			return this;
		}

		@Override
		public DialogBuilder setIcon(@DrawableRes int iconId) {
			builder.setIcon(iconId);
			return this;
		}

		@Override
		public DialogBuilder setIcon(Drawable icon) {
			builder.setIcon(icon);
			return this;
		}

		@Override
		public DialogBuilder setIconAttribute(@AttrRes int attrId) {
			builder.setIconAttribute(attrId);
			return this;
		}

		@Override
		public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
			builder.setOnKeyListener(onKeyListener);
			return this;
		}

		@Override
		public DialogBuilder setTitle(@StringRes int titleId) {
			builder.setTitle(titleId);
			return this;
		}

		@Override
		public DialogBuilder setTitle(CharSequence title) {
			builder.setTitle(title);
			return this;
		}

		@Override
		public DialogBuilder setItems(@ArrayRes int itemsId, DialogInterface.OnClickListener listener) {
			builder.setItems(itemsId, listener);
			return this;
		}

		@Override
		public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
			builder.setItems(items, listener);
			return this;
		}

		@Override
		public DialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
			builder.setAdapter(adapter, listener);
			return this;
		}

		@Override
		public DialogBuilder setCursor(Cursor cursor, DialogInterface.OnClickListener listener, String labelColumn) {
			builder.setCursor(cursor, listener, labelColumn);
			return this;
		}

		@Override
		public DialogBuilder setMultiChoiceItems(@ArrayRes int itemsId, boolean[] checkedItems,
												 final DialogInterface.OnMultiChoiceClickListener listener) {
			builder.setMultiChoiceItems(itemsId, checkedItems, listener);
			return this;
		}

		@Override
		public DialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
												 final DialogInterface.OnMultiChoiceClickListener listener) {
			builder.setMultiChoiceItems(items, checkedItems, listener);
			return this;
		}

		@Override
		public DialogBuilder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn,
												 DialogInterface.OnMultiChoiceClickListener listener) {
			builder.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn, listener);
			return this;
		}

		@Override
		public DialogBuilder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
			builder.setSingleChoiceItems(itemsId, checkedItem, listener);
			return this;
		}

		@Override
		public DialogBuilder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
												  DialogInterface.OnClickListener listener) {
			builder.setSingleChoiceItems(cursor, checkedItem, labelColumn, listener);
			return this;
		}

		@Override
		public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
												  DialogInterface.OnClickListener listener) {
			builder.setSingleChoiceItems(items, checkedItem, listener);
			return this;
		}

		@Override
		public DialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
			builder.setSingleChoiceItems(adapter, checkedItem, listener);
			return this;
		}

		@Override
		public DialogBuilder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
			builder.setOnItemSelectedListener(listener);
			return this;
		}

		@Override
		public DialogBuilder setNeutralButton(@StringRes int textId,
				DialogInterface.OnClickListener listener) {
			builder.setNeutralButton(textId, listener);
			return this;
		}

		@Override
		public DialogBuilder setNegativeButton(@StringRes int textId,
				DialogInterface.OnClickListener listener) {
			builder.setNegativeButton(textId, listener);
			return this;
		}

		@Override
		public DialogBuilder setNeutralButton(CharSequence text,
				DialogInterface.OnClickListener listener) {
			builder.setNeutralButton(text, listener);
			return this;
		}

		@Override
		public DialogBuilder setView(View view) {
			builder.setView(view);
			return this;
		}

		@Override
		public DialogWrapper create() {
			// Wraps AppCompat's dialog in a new CompatDialog on every call, so each result
			// controls its own dialog.
			return new CompatDialog(builder.create());
		}

		@Override
		@NonNull
		public Context getContext() {
			return builder.getContext();
		}

		@Override
		public DialogWrapper show() {
			// As on the platform builder, each call creates and shows a separate dialog.
			DialogWrapper dialog = create();
			dialog.show();
			return dialog;
		}
	}

	/**
	 * AppCompat counterpart of PlatformDialog, produced by CompatDialogBuilder.create and likewise
	 * hidden until show.
	 */
	public static class CompatDialog extends DialogWrapper {

		/**
		 * Public, so callers can reach AppCompat dialog methods that DialogWrapper does not
		 * declare.
		 */
		public AlertDialog dialog;

		public CompatDialog(AlertDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public boolean isShowing() {
			return dialog.isShowing();
		}

		@Override
		public void dismiss() {
			// Acts only while the dialog is on screen. A call before show, or a repeated one, is
			// a no-op.
			if (isShowing()) { dialog.dismiss(); }
		}

		@Override
		public void cancel() {
			// Cancels only a dialog that is on screen, matching dismiss. Otherwise the cancel
			// listener is not called.
			if (isShowing()) { dialog.cancel(); }
		}

		@Override
		@NonNull
		public Context getContext() {
			return dialog.getContext();
		}

		@Nullable
		@Override
		public View getCurrentFocus() {
			return dialog.getCurrentFocus();
		}

		@NonNull
		@Override
		public LayoutInflater getLayoutInflater() {
			return dialog.getLayoutInflater();
		}

		@Nullable
		@Override
		public ListView getListView() {
			return dialog.getListView();
		}

		@Nullable
		@Override
		public Activity getOwnerActivity() {
			return dialog.getOwnerActivity();
		}

		@Override
		public int getVolumeControlStream() {
			return dialog.getVolumeControlStream();
		}

		@Nullable
		@Override
		public Window getWindow() {
			return dialog.getWindow();
		}

		@Override
		public void show() {
			dialog.show();
		}

		@Override
		public Button getButton(int buttonId) {
			return dialog.getButton(buttonId);
		}
	}

	/**
	 * Common builder contract. Both builder classes implement every method by forwarding to their
	 * wrapped builder and returning themselves. The return type stays DialogBuilder, so a chain of
	 * calls never shows which implementation is in use.
	 */
	public interface DialogBuilder {
		DialogBuilder setMessage(@StringRes int messageId);
		/**
		 * The platform implementation ignores this below API 21. setView(View) has no level check
		 * in either implementation.
		 */
		DialogBuilder setView(int layoutResId);
		DialogBuilder setMessage(CharSequence message);
		DialogBuilder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener);
		DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);
		DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);
		DialogBuilder setCustomTitle(View customTitleView);
		DialogBuilder setCancelable(boolean cancelable);
		DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener);
		/**
		 * Below API 17 the platform implementation does not register this listener, so it will
		 * never fire there.
		 */
		DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener);
		DialogBuilder setIcon(@DrawableRes int iconId);
		DialogBuilder setIcon(Drawable icon);
		DialogBuilder setIconAttribute(@AttrRes int attrId);
		DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener);
		DialogBuilder setTitle(@StringRes int titleId);
		DialogBuilder setTitle(CharSequence title);
		DialogBuilder setItems(@ArrayRes int itemsId, DialogInterface.OnClickListener listener);
		DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener);
		DialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener);
		DialogBuilder setCursor(Cursor cursor, DialogInterface.OnClickListener listener, String labelColumn);
		DialogBuilder setMultiChoiceItems(@ArrayRes int itemsId, boolean[] checkedItems,
										  final DialogInterface.OnMultiChoiceClickListener listener);
		DialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
										  final DialogInterface.OnMultiChoiceClickListener listener);
		DialogBuilder setMultiChoiceItems(Cursor cursor, String isCheckedColumn, String labelColumn,
										  DialogInterface.OnMultiChoiceClickListener listener);
		DialogBuilder setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem, DialogInterface.OnClickListener listener);
		DialogBuilder setSingleChoiceItems(Cursor cursor, int checkedItem, String labelColumn,
										   DialogInterface.OnClickListener listener);
		DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener);
		DialogBuilder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener);
		DialogBuilder setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener);
		DialogBuilder setNeutralButton(@StringRes int textId,
									   DialogInterface.OnClickListener listener);
		DialogBuilder setNegativeButton(@StringRes int textId,
										DialogInterface.OnClickListener listener);
		DialogBuilder setNeutralButton(CharSequence text,
									   DialogInterface.OnClickListener listener);
		DialogBuilder setView(View view);
		/**
		 * Builds the dialog without showing it; call show on the result, or the builder's show to do both.
		 */
		DialogWrapper create();

		/**
		 * Returns the themed context of the builder, suited to inflating views passed to setView
		 * or setCustomTitle.
		 */
		@NonNull
		Context getContext();

		/**
		 * Same as calling create and then show on the result. The visible wrapper is returned so
		 * the caller can later dismiss or cancel it.
		 */
		DialogWrapper show();
	}

	/**
	 * PlatformDialog and CompatDialog each implement these by forwarding to their wrapped dialog.
	 * dismiss and cancel add a check that the dialog is showing.
	 */
	public abstract boolean isShowing();
	public abstract void dismiss();
	public abstract void cancel();
	public abstract void show();

	@NonNull
	public abstract Context getContext();
	@Nullable
	public abstract View getCurrentFocus();
	@NonNull
	public abstract LayoutInflater getLayoutInflater();
	@Nullable
	public abstract ListView getListView();
	@Nullable
	public abstract Activity getOwnerActivity();
	public abstract int getVolumeControlStream();
	@Nullable
	public abstract Window getWindow();
	/**
	 * buttonId is one of DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. The
	 * result is null when the button was not configured, or before the dialog has been created and
	 * shown.
	 */
	public abstract Button getButton(int buttonId);

	/**
	 * Chooses the implementation from the running API level. On a device at API 19 it returns a
	 * CompatDialogBuilder; at API 21 or higher it returns a PlatformDialogBuilder. themeResid is
	 * passed through unchanged, and 0 selects the context's default dialog theme.
	 */
	public static DialogBuilder createBuilder(Context context, int themeResid) {
		// Both overloads use the same API 21 threshold, so on a given device they return the same
		// builder type.
		if (Build.VERSION.SDK_INT >= 21) {
			return new PlatformDialogBuilder(context, themeResid);
		} else {
			return new CompatDialogBuilder(context, themeResid);
		}
	}

	/**
	 * Gives the same result as the overload above with theme 0, because each one-argument
	 * constructor called here delegates with 0.
	 */
	public static DialogBuilder createBuilder(Context context) {
		if (Build.VERSION.SDK_INT >= 21) {
			return new PlatformDialogBuilder(context);
		} else {
			return new CompatDialogBuilder(context);
		}
	}
}

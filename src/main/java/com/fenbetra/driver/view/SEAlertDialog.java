/*
 * Builds and shows a themed alert dialog from a fluent builder. The Builder constructor makes the
 * dialog at once, and its themed context drives both the inflater and the style attribute reads.
 * Setters only store text, listeners, views and an adapter. create or createWithWaitMessage then
 * reads the theme colors into fields, inflates a title shell, and appends the message, custom
 * view, list and button panel to its content area, in that order. The button helpers share those
 * color fields and the dialog instance, and a boolean passed between them decides where separators
 * go. The dialog's own constructor only sets the window background and makes the dialog
 * non-cancelable.
 */
package com.fenbetra.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbetra.driver.R;


public class SEAlertDialog extends Dialog {

	/**
	 * Callback for the three builder buttons. which receives the id of the clicked button view, as
	 * set by its inflated layout, not the DialogInterface BUTTON_ constants. dialog is the
	 * instance the builder created.
	 */
	public interface OnButtonClickListener{
		public void onClick(DialogInterface dialog,int which );
	}
	
    /**
     * Collects settings, then fills a single dialog instance. Each setter returns the builder for
     * chaining. Both create methods fill and return the dialog made in the constructor rather than
     * building a new one.
     */
    public static class Builder {
        private final Context context;
        private final LayoutInflater inflater;
        
        private CharSequence message ;
        private CharSequence title = null;
        private Drawable icon ;
        
        private CharSequence positiveText ;
        private CharSequence negativeText;
        private CharSequence neutralText;
        
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;
        private OnButtonClickListener neutralListener;
        
        /**
         * No setter sets these color fields. Both create methods fill them from the theme before
         * building any view, and the title, separator and button helpers then read them.
         */
        private int titleColor ;
        private int titleSeparatorColor;
        private int messageColor ;
        private int normalColor;
        private int pressedColor ;
        private int focusedColor ;
        private ColorStateList buttonTextColor;
        private int separatorColor ;
        
        private View customView;
        /**
         * Only setCustomViewWithPadding turns this on. Otherwise the custom frame keeps the
         * padding from its layout.
         */
        private boolean hasCustomPadding ;
        private int customPaddingLeft;
        private int customPaddingTop ;
        private int customPaddingRight;
        private int customPaddingBottom;
        
        private ListAdapter listAdapter;
        private AdapterView.OnItemClickListener itemClickListener;
        /**
         * A value of -1 means no initial selection is applied. It is only read when an adapter was
         * set.
         */
        private int selectedPosition;
        private SEAlertDialog dialog;

        /**
         * The dialog is made first so that context is its themed context. Inflated parts and
         * obtainStyledAttributes then resolve against R.style.SDL_Dialog rather than the caller's
         * theme.
         */
        public Builder(Context context) {
        	dialog = new SEAlertDialog(context, R.style.SDL_Dialog);
            this.context = dialog.getContext();
            inflater = LayoutInflater.from(this.context);
        }

        public LayoutInflater getInflater() {
            return inflater;
        }

        /**
         * Resolved at once with getText, which keeps styled spans from the resource. The other int
         * overloads below resolve their text the same way.
         */
        public Builder setTitleRes(int resId) {
            title = context.getText(resId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(int resId) {
            icon = context.getResources().getDrawable(resId);
            return this;
        }

        public Builder setMessageRes(int resId) {
            message = context.getText(resId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

       
        /**
         * A button is shown only when its text is non-null. Its listener is called without a null
         * check when clicked, so pass one whenever text is set. Clicking does not dismiss the
         * dialog by itself.
         */
        public Builder setPositiveButton(int textId ,OnButtonClickListener listener) {
            this.positiveText = context.getText(textId);
            this.positiveListener = listener;
            return this;
        }
        public Builder setPositiveButton(CharSequence text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

       
        /**
         * Same rules as the positive button setters.
         */
        public Builder setNegativeButton(int textId ,OnButtonClickListener listener) {
        	 this.negativeText = context.getText(textId);
             this.negativeListener = listener;
             return this;
        }
        public Builder setNegativeButton(CharSequence text ,OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        
        public Builder setNeutralButton(int textId ,OnButtonClickListener listener) {
       	 	this.neutralText = context.getText(textId);
            this.neutralListener = listener;
            return this;
        }
        
        public Builder setNeutralButton(CharSequence text ,final OnButtonClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }
        

        /**
         * Clears hasCustomPadding so that padding from an earlier setCustomViewWithPadding call is
         * not applied.
         */
        public Builder setCustomView(View view) {
            customView = view;
            hasCustomPadding = false;
            return this;
        }

        /**
         * The padding values are pixels, as View.setPadding takes them. They go on the inner
         * custom frame, not on the view passed in.
         */
        public Builder setCustomViewWithPadding(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            customView = view;
            hasCustomPadding = true;
            customPaddingLeft = paddingLeft;
            customPaddingTop = paddingTop;
            customPaddingRight = paddingRight;
            customPaddingBottom = paddingBottom;
            return this;
        }

       
        /**
         * The list goes below any message and custom view. A selectedPosition of -1 skips
         * setSelection, and the item listener goes to the ListView unchanged.
         */
        public Builder setAdapter(ListAdapter adapter, int selectedPosition, AdapterView.OnItemClickListener listener) {
            this.listAdapter = adapter;
            this.itemClickListener = listener;
            this.selectedPosition = selectedPosition;
            return this;
        }

		/**
		 * Theme colors must be read before createTitleView and addButtonPanel, since both use the
		 * color fields. Each part is added only when its data is set: message with the icon at its
		 * left, then custom view, list and buttons. The filled title layout becomes the dialog's
		 * content.
		 */
		public SEAlertDialog create() {
            Resources resources = context.getResources();
            int defaultTitleColor = resources.getColor(R.color.sdl_title_text_light);
            int defaultTitleSeparatorColor = resources.getColor(R.color.sdl_title_separator_light);
            int defaultMessageColor = resources.getColor(R.color.sdl_message_text_light);
            ColorStateList defaultButtonTextColors = resources.getColorStateList(R.color.sdl_button_text_light);
            int defaultSeparatorColor = resources.getColor(R.color.sdl_button_separator_light);
            int defaultNormalColor = resources.getColor(R.color.sdl_button_normal_light);
            int defaultPressedColor = resources.getColor(R.color.sdl_button_pressed_light);
            int defaultFocusedColor = resources.getColor(R.color.sdl_button_focused_light);
            // Attributes are read by index into R.styleable.DialogStyle, with the light
            // resource colors as fallbacks. The TypedArray is recycled once all reads are done.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, R.styleable.DialogStyle, R.attr.sdlDialogStyle, 0);
            titleColor = typedArray.getColor(8, defaultTitleColor);
            titleSeparatorColor = typedArray.getColor(7, defaultTitleSeparatorColor);
            messageColor = typedArray.getColor(6, defaultMessageColor);
            buttonTextColor = typedArray.getColorStateList(4);
            buttonTextColor = resources.getColorStateList(R.color.color_yellow);
            if (buttonTextColor == null) {
                buttonTextColor = defaultButtonTextColors;
            }
            separatorColor = typedArray.getColor(3, defaultSeparatorColor);
            normalColor = typedArray.getColor(1, defaultNormalColor);
            pressedColor = typedArray.getColor(2, defaultPressedColor);
            focusedColor = typedArray.getColor(0, defaultFocusedColor);
            typedArray.recycle();

            // The title layout is the root of the dialog content. Every other part goes into its
            // R.id.content LinearLayout.
            View titleContainer = createTitleView();
            LinearLayout contentContainer = (LinearLayout)titleContainer.findViewById(R.id.content);
            
            if (message != null) {
                // Passing the container as parent with attachToRoot false gives the part layout
                // params from that parent; addView then attaches it explicitly.
                View messageContainer = inflater.inflate(R.layout.sf_dialog_part_message, contentContainer, false);
                TextView messageTextView = (TextView) messageContainer.findViewById(R.id.message);
                messageTextView.setText(message);
                // Raw pixels, not scaled by density.
                messageTextView.setPadding(20,40,20,40);
                messageTextView.setTextColor(messageColor);
                // The icon is drawn only beside a message, so with no message it is not shown.
                if (icon != null) {
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    messageTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                }
                contentContainer.addView(messageContainer);
            }

            if (customView != null) {
                FrameLayout customContainer = (FrameLayout) inflater.inflate(R.layout.sf_dialog_part_custom, contentContainer, false);
                FrameLayout custom = (FrameLayout) customContainer.findViewById(R.id.custom);
                // The caller's view fills the custom frame, match_parent in both directions.
                custom.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (hasCustomPadding) {
                    custom.setPadding(customPaddingLeft, customPaddingTop, customPaddingRight, customPaddingBottom);
                }
                contentContainer.addView(customContainer);
            }

            if (listAdapter != null) {
                ListView list = (ListView) inflater.inflate(R.layout.sf_dialog_part_list, contentContainer, false);
                list.setAdapter(listAdapter);
                list.setOnItemClickListener(itemClickListener);
                if (selectedPosition != -1) {
                    list.setSelection(selectedPosition);
                }
                contentContainer.addView(list);
            }

            // Buttons are added last, after all content parts.
            addButtonPanel(contentContainer);

            dialog.setContentView(titleContainer);
            return dialog;
        }

		/**
		 * Follows the same flow as create, except that the message part is always added and its
		 * text is built from a resource format string, then parsed as HTML. The message field is
		 * ignored. No messageColor is applied, so the text keeps the color from its layout.
		 */
		public SEAlertDialog createWithWaitMessage(String driver, String minuts) {
			Resources resources = context.getResources();
			int defaultTitleColor = resources.getColor(R.color.sdl_title_text_light);
			int defaultTitleSeparatorColor = resources.getColor(R.color.sdl_title_separator_light);
			int defaultMessageColor = resources.getColor(R.color.sdl_message_text_light);
			ColorStateList defaultButtonTextColors = resources.getColorStateList(R.color.sdl_button_text_light);
			int defaultSeparatorColor = resources.getColor(R.color.sdl_button_separator_light);
			int defaultNormalColor = resources.getColor(R.color.sdl_button_normal_light);
			int defaultPressedColor = resources.getColor(R.color.sdl_button_pressed_light);
			int defaultFocusedColor = resources.getColor(R.color.sdl_button_focused_light);
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, R.styleable.DialogStyle, R.attr.sdlDialogStyle, 0);
			titleColor = typedArray.getColor(8, defaultTitleColor);
			titleSeparatorColor = typedArray.getColor(7, defaultTitleSeparatorColor);
			messageColor = typedArray.getColor(6, defaultMessageColor);
			buttonTextColor = typedArray.getColorStateList(4);
			buttonTextColor = resources.getColorStateList(R.color.color_yellow);
			if (buttonTextColor == null) {
				buttonTextColor = defaultButtonTextColors;
			}
			separatorColor = typedArray.getColor(3, defaultSeparatorColor);
			normalColor = typedArray.getColor(1, defaultNormalColor);
			pressedColor = typedArray.getColor(2, defaultPressedColor);
			focusedColor = typedArray.getColor(0, defaultFocusedColor);
			typedArray.recycle();

			View titleContainer = createTitleView();
			LinearLayout contentContainer = (LinearLayout)titleContainer.findViewById(R.id.content);

			View messageContainer = inflater.inflate(R.layout.sf_dialog_part_message, contentContainer, false);
			TextView messageTextView = (TextView) messageContainer.findViewById(R.id.message);
			// minuts gets the 分钟 suffix before formatting. For example, driver "A" and minuts "5"
			// pass the arguments A and 5分钟 to String.format.
			String wait_message = String.format(context.getString(R.string.no_driver_recept_text), driver, minuts+"分钟");
			messageTextView.setText(Html.fromHtml(wait_message));
			messageTextView.setPadding(20,40,20,40);
			if (icon != null) {
				icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
				messageTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
			}
			contentContainer.addView(messageContainer);

			if (customView != null) {
				FrameLayout customContainer = (FrameLayout) inflater.inflate(R.layout.sf_dialog_part_custom, contentContainer, false);
				FrameLayout custom = (FrameLayout) customContainer.findViewById(R.id.custom);
				custom.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				if (hasCustomPadding) {
					custom.setPadding(customPaddingLeft, customPaddingTop, customPaddingRight, customPaddingBottom);
				}
				contentContainer.addView(customContainer);
			}

			if (listAdapter != null) {
				ListView list = (ListView) inflater.inflate(R.layout.sf_dialog_part_list, contentContainer, false);
				list.setAdapter(listAdapter);
				list.setOnItemClickListener(itemClickListener);
				if (selectedPosition != -1) {
					list.setSelection(selectedPosition);
				}
				contentContainer.addView(list);
			}

			addButtonPanel(contentContainer);

			dialog.setContentView(titleContainer);
			return dialog;
		}

        /**
         * Inflates the title part with no parent, because it becomes the content root. With a null
         * title, both the text and its divider are set GONE. Otherwise the title gets titleColor
         * and the divider a solid titleSeparatorColor.
         */
        private View createTitleView() {
            View titleContainer = inflater.inflate(R.layout.sf_dialog_part_title, null, false);
            TextView title = (TextView) titleContainer.findViewById(R.id.title);
            View titleSeparator = titleContainer.findViewById(R.id.titleDivider);
            if (this.title != null) {
                title.setText(this.title);
                title.setTextColor(titleColor);
                titleSeparator.setBackgroundDrawable(new ColorDrawable(titleSeparatorColor));
            }else{
            	title.setVisibility(View.GONE);
            	titleSeparator.setVisibility(View.GONE);
            }
            return titleContainer;
        }

        /**
         * Skips the whole panel, horizontal separator included, when all three texts are null.
         * Order depends on API level: below Ice Cream Sandwich it is positive, neutral, negative;
         * from it on, negative, neutral, positive. Each helper returns whether any button is in
         * the panel yet, and the next one adds a separator only if so. Example on a newer device
         * with only negative and positive text: negative returns true, neutral passes the true
         * through, and positive adds a separator and then itself.
         */
        private void addButtonPanel(LinearLayout contentContainer) {
            if (negativeText == null && neutralText == null && positiveText == null) {
                return;
            }
            
            View buttonPanelContainer = inflater.inflate(R.layout.sf_dialog_part_button_panel, contentContainer, false);
            LinearLayout buttonPanel = (LinearLayout) buttonPanelContainer.findViewById(R.id.dialog_button_panel);
            (buttonPanelContainer.findViewById(R.id.dialog_horizontal_separator)).setBackgroundDrawable(new ColorDrawable(separatorColor));
            boolean addedButton = Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? addPositiveButton(buttonPanel, false) : addNegativeButton(buttonPanel, false);
            addedButton = addNeutralButton(buttonPanel, addedButton);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                addNegativeButton(buttonPanel, addedButton);
            } else {
                addPositiveButton(buttonPanel, addedButton);
            }
            contentContainer.addView(buttonPanelContainer);
        }

        /**
         * Returns addedButton unchanged when there is no text. Otherwise it adds a separator if a
         * button comes before, then adds the button and returns true. The neutral and negative
         * helpers follow the same rule.
         */
        private boolean addPositiveButton(ViewGroup buttonPanel, boolean addedButton) {
            if (positiveText == null) {
                return addedButton;
            } else {
                if (addedButton) {
                    addButtonSeparator(buttonPanel);
                }

                // Each button gets its own background from createButtonBackground.
                Button positive = (Button) inflater.inflate(R.layout.sf_dialog_part_button, buttonPanel, false);
                positive.setText(positiveText);
                positive.setTextColor(buttonTextColor);
                positive.setBackgroundDrawable(createButtonBackground());
                positive.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The view id is passed as which. The dialog stays open unless the
						// listener dismisses it.
						positiveListener.onClick(dialog, v.getId());
					}
				});
                buttonPanel.addView(positive);
                return true;
            }
        }

        private boolean addNeutralButton(ViewGroup buttonPanel, boolean addedButton) {
            if (neutralText == null) {
                return addedButton;
            } else {
                if (addedButton) {
                    addButtonSeparator(buttonPanel);
                }

                Button neutral = (Button) inflater.inflate(R.layout.sf_dialog_part_button, buttonPanel, false);
                neutral.setText(neutralText);
                neutral.setTextColor(buttonTextColor);
                neutral.setBackgroundDrawable(createButtonBackground());
                neutral.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Same click path as the positive button, with the neutral listener.
						neutralListener.onClick(dialog, v.getId());
					}
				});
                buttonPanel.addView(neutral);
                return true;
            }
        }

        private boolean addNegativeButton(ViewGroup buttonPanel, boolean addedButton) {
            if (negativeText == null) {
                return addedButton;
            } else {
                if (addedButton) {
                    addButtonSeparator(buttonPanel);
                }
                
                Button negative = (Button) inflater.inflate(R.layout.sf_dialog_part_button, buttonPanel, false);
                negative.setText(negativeText);
                negative.setTextColor(buttonTextColor);
                negative.setBackgroundDrawable(createButtonBackground());
                negative.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						negativeListener.onClick(dialog, v.getId());
					}
					
				});
                buttonPanel.addView(negative);
                return true;
            }
        }

        /**
         * Each separator between buttons takes the same separatorColor as the panel's horizontal
         * separator.
         */
        private void addButtonSeparator(ViewGroup buttonPanel) {
            View separator = inflater.inflate(R.layout.sf_dialog_part_button_separator, buttonPanel, false);
            (separator.findViewById(R.id.dialog_button_separator)).setBackgroundDrawable(new ColorDrawable(separatorColor));
            buttonPanel.addView(separator);
        }

        /**
         * StateListDrawable uses the first state set that matches, in the order added. Pressed
         * therefore wins over focused, and both win over the plain enabled color. A disabled
         * button matches none of the three and gets no fill. A new drawable is built for each
         * call.
         */
        private StateListDrawable createButtonBackground() {
            int[] pressedState = {android.R.attr.state_pressed};
            int[] focusedState = {android.R.attr.state_focused};
            int[] enabledState = {android.R.attr.state_enabled};
            ColorDrawable normalDrawable = new ColorDrawable(normalColor);
            ColorDrawable pressedDrawable = new ColorDrawable(pressedColor);
            ColorDrawable focusedDrawable = new ColorDrawable(focusedColor);
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(pressedState, pressedDrawable);
            drawable.addState(focusedState, focusedDrawable);
            drawable.addState(enabledState, normalDrawable);
            return drawable;
        }

    } 

    /**
     * Reads the window background from the same DialogStyle attributes the builder uses.
     * setCancelable(false) means the back key does not close the dialog, so it closes only through
     * dismiss calls, such as one in a button listener.
     */
    public SEAlertDialog(Context context, int theme) {
        super(context, theme);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(null, R.styleable.DialogStyle, R.attr.sdlDialogStyle, 0);
        Drawable backgroundDrawable = typedArray.getDrawable(5);
        typedArray.recycle();
        getWindow().setBackgroundDrawable(backgroundDrawable);
        setCancelable(false);
    }

	
}

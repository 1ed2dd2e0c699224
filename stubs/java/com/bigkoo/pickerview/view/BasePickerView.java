// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * A dialog at the bottom of the screen: a title bar (取消, the title, 确定) over side-by-side
 * wheels. Each wheel is a list with one checked item; a tap on an item chooses it.
 */
public abstract class BasePickerView {

    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout container;
    private final LinearLayout wheels;
    private final TextView title;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.bgColorTitle);
        Button cancel = button("取消", options.textColorCancel);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(options.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setText(options.textContentTitle);
        Button submit = button("确定", options.textColorConfirm);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        container.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.bgColorWheel);
        container.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(220)));

        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(Color.alpha(options.outSideColor) / 255f);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasePickerView.this.options.cancelListener != null) {
                    BasePickerView.this.options.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
    }

    private Button button(String text, int color) {
        Button button = new Button(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * options.context.getResources().getDisplayMetrics().density);
    }

    /** Adds a wheel; a tap on one of its items tells the listener the wheel's index and the item's. */
    protected ListView addWheel(final int index, final WheelListener listener) {
        final ListView wheel = new ListView(options.context);
        wheel.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        wheel.setDivider(new ColorDrawable(options.dividerColor));
        wheel.setDividerHeight(1);
        wheel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onChosen(index, position);
            }
        });
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    /** Fills the wheel with these texts and checks the item at position (or none when empty). */
    protected void fill(ListView wheel, List<String> texts, int position) {
        wheel.setAdapter(new ArrayAdapter<String>(options.context, android.R.layout.simple_list_item_activated_1, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
                view.setTextColor(((ListView) parent).isItemChecked(position) ? options.textColorCenter : options.textColorOut);
                return view;
            }
        });
        check(wheel, position);
    }

    protected void check(ListView wheel, int position) {
        wheel.clearChoices();
        if (position >= 0 && position < wheel.getCount()) {
            wheel.setItemChecked(position, true);
            wheel.setSelection(position);
        }
        ((ArrayAdapter<?>) wheel.getAdapter()).notifyDataSetChanged();
    }

    /** Confirmed: tell the listener what is chosen. */
    protected abstract void onSubmit(View v);

    public void setTitleText(String text) {
        title.setText(text);
    }

    /**
     * Always shows a Dialog in this stub. The library's picker uses its own dialog only when built
     * as one, and otherwise adds itself to the activity's decor view.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Never null in this stub. The library's picker returns null here unless it was built as a
     * dialog.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /** The bar and wheels, in a FrameLayout that fills the dialog. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    protected interface WheelListener {
        void onChosen(int wheel, int position);
    }
}

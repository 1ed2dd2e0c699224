// Stand-in for Android-PickerView (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.ListView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * One to three choice wheels. With setPicker the second wheel lists the items that belong to the
 * first wheel's choice; with setNPicker each wheel stands alone. Items show their toString() and
 * the wheel's label after it.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final ListView[] wheels = new ListView[3];
    private final int[] chosen = new int[3];
    private List<T> items1;
    private List<List<T>> linked2;
    private List<T> items2, items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        WheelListener listener = new WheelListener() {
            @Override
            public void onChosen(int wheel, int position) {
                chosen[wheel] = position;
                if (wheel == 0 && linked2 != null) {
                    chosen[1] = OptionsPickerView.this.options.restoreItem ? 0 : chosen[1];
                    showLinked();
                } else {
                    check(wheels[wheel], position);
                }
                if (OptionsPickerView.this.options.optionsSelectChangeListener != null) {
                    OptionsPickerView.this.options.optionsSelectChangeListener.onOptionsSelectChanged(chosen[0], chosen[1], chosen[2]);
                }
            }
        };
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = addWheel(i, listener);
        }
        chosen[0] = options.option1;
        chosen[1] = options.option2;
        chosen[2] = options.option3;
    }

    /** Two linked wheels: options2.get(i) are the items under options1.get(i). */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        items1 = options1;
        linked2 = options2;
        items2 = null;
        items3 = null;
        restart();
    }

    /** Up to three independent wheels; a null list has no wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        items1 = options1;
        linked2 = null;
        items2 = options2;
        items3 = options3;
        restart();
    }

    /** The item first chosen on the first wheel. */
    public void setSelectOptions(int option1) {
        options.option1 = option1;
        chosen[0] = option1;
        show(0, items1, options.label1);
    }

    private void restart() {
        chosen[0] = options.option1;
        chosen[1] = options.option2;
        chosen[2] = options.option3;
        show(0, items1, options.label1);
        show(2, items3, options.label3);
        if (linked2 != null) {
            showLinked();
        } else {
            show(1, items2, options.label2);
        }
    }

    private void showLinked() {
        boolean has = chosen[0] >= 0 && chosen[0] < linked2.size();
        show(1, has ? linked2.get(chosen[0]) : null, options.label2);
        check(wheels[0], chosen[0]);
    }

    private void show(int wheel, List<T> items, String label) {
        if (items == null) {
            wheels[wheel].setVisibility(View.GONE);
            chosen[wheel] = 0;
            return;
        }
        wheels[wheel].setVisibility(View.VISIBLE);
        if (chosen[wheel] >= items.size() || chosen[wheel] < 0) {
            chosen[wheel] = 0;
        }
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item + (label == null ? "" : label));
        }
        fill(wheels[wheel], texts, chosen[wheel]);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
        }
    }
}

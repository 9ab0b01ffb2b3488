package com.calrorio.shenlxy.ui.enter.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a group of input fields for the button that submits them. After every change in any of
 * them the listener is told whether all of them hold text (after trimming), and decides what the
 * button does with that; fields may be added at any time.
 */
public class CheckEditForButton {

    /** The button the watched fields belong to; the listener switches it. */
    private final View button;
    private final List<EditText> editTexts = new ArrayList<>();
    private EditTextChangeListener listener;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyListener();
        }
    };

    public CheckEditForButton(View button) {
        this.button = button;
    }

    public void addEditText(EditText... fields) {
        if (fields == null) {
            return;
        }
        for (EditText field : fields) {
            if (field != null && !editTexts.contains(field)) {
                editTexts.add(field);
                field.addTextChangedListener(watcher);
            }
        }
    }

    public void setListener(EditTextChangeListener listener) {
        this.listener = listener;
    }

    private void notifyListener() {
        if (listener == null) {
            return;
        }
        boolean allHaveContent = !editTexts.isEmpty();
        for (EditText field : editTexts) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                allHaveContent = false;
                break;
            }
        }
        listener.allHasContent(allHaveContent);
    }
}

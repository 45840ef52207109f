/*
 * Concrete data binding for the channel bottom sheet. The constructor finds six row views under
 * the root and passes them to ChannelBottomSheetBinding, and every binding hook does nothing.
 */
package com.tv.remote.smarttv.control.smartcast.vizio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tv.remote.smarttv.control.smartcast.vizio.R;

/**
 * The concrete binding of channel_bottom_sheet; the layout has no variables, so there is nothing
 * to bind.
 */
public class ChannelBottomSheetBindingImpl extends ChannelBottomSheetBinding {
    public ChannelBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Java arguments are positional, so the six rows must come after root and 0 in the order
        // the superclass constructor declares.
        super(bindingComponent, root, 0, root.findViewById(R.id.llHulu), root.findViewById(R.id.llNetflix),
                root.findViewById(R.id.llPrimeVideo), root.findViewById(R.id.llRedbox),
                root.findViewById(R.id.llXumo), root.findViewById(R.id.llYoutube));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending because executeBindings has no work. For the same reason
        // setVariable and onFieldChange return false for every input.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

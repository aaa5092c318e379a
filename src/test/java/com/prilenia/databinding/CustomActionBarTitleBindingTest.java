/*
 * Inflates CustomActionBarTitleBinding with the application's inflater and no parent. It checks
 * that the binding is a SimpleTextBinding registered on its root view, and that the title text
 * follows ToolbarViewModel.text when the model is first set and when the text changes later.
 */
package com.prilenia.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.prilenia.ui8.base.ToolbarViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The title bar of BaseActivity: inflated through DataBindingUtil, it follows the view model's text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomActionBarTitleBindingTest {

    @Test
    public void titleFollowsTheViewModelText() {
        // Inflates the binding with no parent view.
        CustomActionBarTitleBinding binding =
                CustomActionBarTitleBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertTrue(binding instanceof SimpleTextBinding);
        // DataBindingUtil must give back this same binding object from its root view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        ToolbarViewModel viewModel = new ToolbarViewModel();
        viewModel.text.set("Kitchen");
        binding.setViewModel(viewModel);
        // Bound values reach the views only when pending bindings run, so each check comes after
        // executePendingBindings.
        binding.executePendingBindings();
        assertEquals("Kitchen", binding.title.getText().toString());

        // Changing the observable text after binding must update the title as well.
        viewModel.text.set("Living room");
        binding.executePendingBindings();
        assertEquals("Living room", binding.title.getText().toString());
    }
}

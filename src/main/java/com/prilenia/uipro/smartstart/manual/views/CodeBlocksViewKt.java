/*
 * Static data-binding helpers for CodeBlocksView. The "blocks" attribute pushes a list of block
 * strings into the view, and the other helper forwards a block click listener to the view.
 */
package com.prilenia.uipro.smartstart.manual.views;

import androidx.databinding.BindingAdapter;

import java.util.List;

public final class CodeBlocksViewKt {
  public static final void setOnBlockClickListener(
    CodeBlocksView view,
    CodeBlocksView.OnBlockClickListener onBlockClickListener
  ) {
    view.setOnBlockClickListener(onBlockClickListener);
  }

  @BindingAdapter("blocks")
  public static final void updateBlocks(CodeBlocksView view, List<String> blocks) {
    view.setBlocks(blocks);
  }
}

/*
 * Collects an eight-block numeric code, five digits per block, entered one block at a time.
 * onCodeEntered stores each five-character entry in dskMap under the current block position. It
 * then rebuilds the displayed block list in position order and either advances the position or,
 * once eight blocks are stored, marks input complete. onBlockSelected reopens a block that is
 * already filled. emitSmartStartData sends the stored values as an int array through a one-shot
 * event.
 */
package com.prilenia.uipro.smartstart.manual;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class ManualCodeViewModel extends DoorbellViewModel {

  private final MutableLiveData<String> codeText = new MutableLiveData<>("");
  private final MutableLiveData<List<String>> blockList = new MutableLiveData<>();
  private final MutableLiveData<Integer> currentBlockPosition = new MutableLiveData<>(0);
  private final MutableLiveData<Boolean> isInputComplete = new MutableLiveData<>(false);

  private final Map<Integer, Integer> dskMap = new LinkedHashMap<>();
  private final SingleLiveEvent<SmartStartDataHolder> smartStartDataHolder = new SingleLiveEvent<>();

  public ManualCodeViewModel(Application application) {
    super(application);
    initBlockList();
  }

  public final void emitSmartStartData() {
    // Only the DSK pin is given; the remaining fields keep their defaults.
    smartStartDataHolder.setValue(new SmartStartDataHolder(
        kotlin.collections.CollectionsKt.toIntArray(new ArrayList<>(dskMap.values())), null, null, null, null
    ));
  }

  public final MutableLiveData<List<String>> getBlockList() {
    return blockList;
  }

  public final MutableLiveData<Boolean> getInputComplete() {
    return isInputComplete;
  }

  public final MutableLiveData<Integer> getCurrentBlockPosition() {
    return currentBlockPosition;
  }

  public final MutableLiveData<String> getCodeText() {
    return codeText;
  }

  public final SingleLiveEvent<SmartStartDataHolder> getSmartStartData() {
    return smartStartDataHolder;
  }

  public final void selectBlock(
    int position,
    String text
  ) {
    // Only blocks already stored can be selected, and their keys run from 0 upward. For example,
    // with 3 blocks stored, positions 0 to 2 are accepted and 3 or higher is ignored.
    if (position >= dskMap.size()) {
      return;
    }
    currentBlockPosition.setValue(position);
    codeText.setValue(text);
  }

  public final void onBlockSelected(int position) {
    if (position >= dskMap.size()) {
      return;
    }
    // The value is zero-padded to five digits, so a stored 42 reopens as "00042".
    String text = String.format("%05d", dskMap.get(position));
    selectBlock(position, text);
  }

  public final void onCodeEntered(String input) {
    // Any length other than exactly five, including the empty string, clears the complete flag and
    // records nothing.
    if (input.length() != 5) {
      isInputComplete.setValue(false);
      return;
    }

    recordBlockValue(input);
    formatBlockList();

    // After the eighth distinct block, the position stays on the last block (7). Otherwise the
    // input is cleared and the position moves to dskMap.size(), which is the next unfilled block
    // because keys fill from 0 upward.
    if (dskMap.size() == 8) {
      isInputComplete.setValue(true);
      currentBlockPosition.setValue(7);
    } else {
      codeText.setValue("");
      currentBlockPosition.setValue(dskMap.size());
    }
  }

  private void initBlockList() {
    List<String> xList = new ArrayList<>();
    // Eight placeholders, matching the eight blocks required for completion.
    for (int i = 0; i < 8; i++) {
      xList.add("XXXXX");
    }

    blockList.setValue(xList);
  }

  private void formatBlockList() {
    List<String> blocks = blockList.getValue();
    List<String> list = blocks != null ? new ArrayList<>(blocks) : new ArrayList<>();

    int index = 0;
    // TreeMap sorts the entries by block position, so each value lands at its own index.
    // Placeholders stay at positions not yet entered.
    for (Integer dskBlock : new TreeMap<>(dskMap).values()) {
      list.set(index, String.format("%05d", dskBlock));
      index++;
    }

    blockList.setValue(list);
  }

  private void recordBlockValue(
    String pin
  ) {
    int blockValue;
    try {
      blockValue = Integer.parseInt(pin);
    } catch (NumberFormatException e) {
      // Five characters that do not parse, such as "12a45", are stored as 0 instead of being
      // rejected.
      blockValue = 0;
    }
    Integer position = currentBlockPosition.getValue();
    // With no position set, the value goes into block 0.
    if (position == null) {
      position = 0;
    }

    // Entering a value at an existing position overwrites it without growing the map, so the count
    // toward eight does not change.
    dskMap.put(position, blockValue);
  }
}

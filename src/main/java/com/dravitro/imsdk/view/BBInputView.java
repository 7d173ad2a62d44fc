package com.dravitro.imsdk.view;

/**
 * Screen behind ChatInputView (the official account's input): what its buttons ask for.
 */
public interface BBInputView {

    void sendText();

    void sendImage();

    void showCollectOrDynamic();

    void queryMyBookList();

    void jumpToSearchBook();

    /**
     * @param data JSON of the card
     * @param cmd  its ext ("1" book, "26" book list)
     */
    void sendCustom(String data, String cmd);
}

/*
 * Defines the upload result callback. Response code and message are filled only when a verified
 * reply was parsed.
 */
package com.selroza.uploadfile.engine;

public interface UploaderObserver {

  enum State {
    OK, BAD_URL, TIME_OUT, REQUEST_FAILED, IO_ERROR, PARAMETER_ERROR,SERVER_ERROR, UNKNOWN
  }

  class RetState {
    public State mState;
    public String respCode;
    public String respMsg;

    public RetState(State state, String respCode, String respMsg) {
      mState = state;
      this.respCode = respCode;
      this.respMsg = respMsg;
    }

    public State getState() {
      return mState;
    }

    public String getRespCode() {
      return respCode;
    }

    public String getRespMsg() {
      return respMsg;
    }
  }

  /**
   * Can be called several times for one upload: once with IO_ERROR per socket timeout, then a
   * final result.
   */
  void onResult(RetState state);

}

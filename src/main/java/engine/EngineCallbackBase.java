/*
 * Base for engine callbacks: subclasses implement the request dispatch methods, accept and
 * waitFor, while the remaining methods default to returning 0 or null. Setting a callback also
 * publishes it to the shared engine registry.
 */
package engine;

import com.baidu.tts.aop.tts.TtsError;

import data.EngineError;

import data.FirstRequest;

import data.SecondRequest;

import data.ThirdRequest;

import callbacks.EngineCallback;

import registry.EngineRegistry;

import java.util.HashMap;

public abstract class EngineCallbackBase {
  public EngineCallback callback;
  
  public abstract int dispatchFirst(FirstRequest request);
  
  public abstract int dispatchSecond(SecondRequest request);
  
  public abstract int dispatchFourth(FirstRequest request);
  
  public int dispatchThird(ThirdRequest request) {
    return 0;
  }
  
  public abstract <T> void accept(T value);
  
  public int applyParams(HashMap<String, String> params) {
    return 0;
  }
  
  public TtsError getError() {
    return null;
  }
  
  /**
   * Stores the callback here, then copies it into the registry singleton's callback field while
   * synchronized on the registry instance.
   */
  public void setCallback(EngineCallback callback) {
    this.callback = callback;
    EngineRegistry engineRegistry = EngineRegistry.getInstance();
    EngineCallback engineCallback = this.callback;
    synchronized (engineRegistry) {
      engineRegistry.callback = engineCallback;
    }
  }
  
  public abstract TtsError waitFor(EngineError error) throws InterruptedException;
  
  public TtsError getLastError() {
    return null;
  }
}

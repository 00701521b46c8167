/*
 * Plain holder pairing an engine listener with an engine configuration.
 */
package engine;

import data.EngineConfig;

import listeners.EngineListener;

public class EngineParams {
  public EngineListener listener;
  
  public EngineConfig config;
}

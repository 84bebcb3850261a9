package com.st.microxplorer.plugins.ip.pdm2pcm.gui;

/**
 * This Class defined the differents constancts needed to Pdm2pcm
 *
 */
public class Pdm2pcmConstants {
  

  /**
   * permits to preventing instanciation by forcing constructor to "private".
   */
  private Pdm2pcmConstants() {
    throw new IllegalStateException("Pdm2pcmConstants class");
  }

  
  static final int INITIAL_NB_CHANNELS = 1;
  public static final String PLUGIN = "PDM2PCM";
  public static final String NB_CHANNELS =  "NbCHANNEL";
  static final String CHANNEL_REF =  "CHANNEL1";
  static final String CHANNEL =  "CHANNEL";
  static final String PDM_REF =  "PDM1";
  static final String PDM =  "PDM";
 
  static final String PDM2PCM_CHANNEL_MODE =  "PDM2PCM_Channel";
  
  static final String LATEST_TAB =  "User Constants";

}

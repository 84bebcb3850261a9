/*
 * Drives the PDM2PCM plug-in through the host's loading, its channel-count field and the
 * MainPanel's Apply, Cancel and Restore Default actions. It then checks the tab titles, each
 * channel's parameters and possible values, and the lib-method arguments and generated C lines.
 * Each test loads a new plug-in and Middleware, but MxSystem and MainPanel's map of selected tabs
 * are static and so are shared across tests. The helpers read state back: titles lists the tab
 * strip, arguments flattens the variable names of the first config's lib methods, and
 * assertChannel checks that a channel's parameters, possible values and filter config are all
 * present or all absent.
 */
package com.st.microxplorer.plugins.ipmanager.generictreatment.gui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.st.microxplorer.codegenerator.Argument;
import com.st.microxplorer.codegenerator.LibMethod;
import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.Middleware;
import com.st.microxplorer.plugins.ip.pdm2pcm.Pdm2pcm;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of the PDM2PCM plug-in, run as the host creates and joins it.
 */
public class Pdm2pcmTest {
  private static final String MODE = "PDM2PCM_Channel";
  /**
   * Tab titles for one channel: the default group, one tab per channel, then the User Constants
   * tab that MainPanel always appends last.
   */
  private static final List<String> ONE_CHANNEL = asList("default", "CHANNEL1", "User Constants");
  private static final List<String> THREE_CHANNELS = asList("default", "CHANNEL1", "CHANNEL2", "CHANNEL3", "User Constants");

  private Pdm2pcm plugin;
  private Middleware ip;

  @Before
  public void loadPlugin() {
    // Registration must come before loadPlugins, which creates a plug-in only for each registered
    // view.
    IpPluginManagement.registerViewForDebug(Pdm2pcm.class, "PDM2PCM");
    plugin = (Pdm2pcm) MicroXplorer.loadPlugins().get("PDM2PCM");
    // The Middleware is looked up in the plug-in's own Mcu, so the test and the plug-in work on
    // the same parameters.
    ip = (Middleware) plugin.getMcu().getIP("PDM2PCM");
  }

  private MainPanel open() {
    return (MainPanel) plugin.getUI();
  }

  /** type the number of channels in the default tab */
  private void setChannels(String value) {
    // This goes through verifyFieldAction, as the field's action does, so the range check applies.
    // loadPlugins gives NbCHANNEL the bounds 1 and 4, and the tests expect "9" to leave the count
    // unchanged.
    plugin.getPdm2pcmParametersView().verifyFieldAction(new ParameterProperty(ip.getRefParameter("NbCHANNEL"), value));
  }

  private List<String> titles(MainPanel panel) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < panel.tabs.getTabCount(); i++)
      titles.add(panel.tabs.getTitleAt(i));
    return titles;
  }

  private List<String> arguments() {
    List<String> names = new ArrayList<>();
    // Only the first config is read; loadPlugins builds just the one named PDM2PCM.
    for (LibMethod libMethod : ip.getListOfRefConfigs().get(0).getALLCalledLibMethod())
      for (Argument arg : libMethod.getArguments())
        names.add(arg.getVariableName());
    return names;
  }

  private void assertChannel(int i, boolean present) {
    for (String name : asList("BitOrder_CHANNEL", "Endianness_CHANNEL", "DecimationFactor_CHANNEL", "MicGain_CHANNEL")) {
      assertEquals(present, ip.getRefParameter(name + i) != null);
      // A present channel must offer the same possible values as CHANNEL1, the only channel
      // loadPlugins declares. An absent one must give the empty list that getParameterRefValue
      // returns for an unknown name.
      assertEquals(present ? ip.getParameterRefValue(MODE, name + 1, MODE) : asList(), ip.getParameterRefValue(MODE, name + i, MODE));
    }
    // For example, i = 3 checks PDM3_filter_config, matching PDM1_filter_config, which loadPlugins
    // declares for channel 1.
    assertEquals(present, arguments().contains("PDM" + i + "_filter_config"));
  }

  @Test
  public void opensWithTheChannelsTheIpHolds() {
    // NoFire sends no event, so the panel must build its two channel tabs from the stored value
    // alone when it opens.
    ip.setParameterValueNoFire("NbCHANNEL", "2");
    assertEquals(asList("default", "CHANNEL1", "CHANNEL2", "User Constants"), titles(open()));
    assertChannel(2, true);
  }

  @Test
  public void raisingTheChannelsClonesChannel1() {
    MainPanel panel = open();
    setChannels("3");
    assertEquals(THREE_CHANNELS, titles(panel));
    assertChannel(2, true);
    assertChannel(3, true);
    // NoFire is enough here because generateCode clears the built flag and rebuilds the C lines
    // from the current values.
    ip.setParameterValueNoFire("BitOrder_CHANNEL3", "PDM_FILTER_BIT_ORDER_MSB");
    List<String> code = MicroXplorer.generateCode(ip);
    // Middleware writes each sub-argument as "variable.name = value;", so channel 3's copy must
    // carry renamed variables bound to BitOrder_CHANNEL3.
    assertTrue(code.contains("PDM3_filter_handler.bit_order = PDM_FILTER_BIT_ORDER_MSB;"));
    assertTrue(code.contains("PDM_Filter_setConfig(&PDM3_filter_handler, &PDM3_filter_config);"));
    setChannels("9");
    assertEquals(THREE_CHANNELS, titles(panel));
    assertEquals("3", ip.getRefParameter("NbCHANNEL").getCurrentValue());
  }

  @Test
  public void loweringTheChannelsRemovesThem() {
    MainPanel panel = open();
    setChannels("3");
    // This fills the code list with three channels. The check below reads that list without
    // regenerating, so it passes only if lowering the count leaves no PDM2 line in it.
    MicroXplorer.generateCode(ip);
    setChannels("1");
    assertEquals(ONE_CHANNEL, titles(panel));
    // The manager's own tab list must shrink too, not only the tabs shown.
    assertEquals(asList("default", "CHANNEL1"), plugin.getPdm2pcmManager().getTabNames());
    assertChannel(1, true);
    assertChannel(2, false);
    assertChannel(3, false);
    String code = String.join("", ip.getCodeInputList());
    assertTrue(code.contains("PDM1_filter_config") && !code.contains("PDM2"));
  }

  @Test
  public void cancelGoesBackToTheAppliedChannels() {
    MainPanel panel = open();
    setChannels("3");
    // With no Apply yet, Cancel must still bring back one channel and drop channel 2's parameters.
    panel.MainPanelActionCancelPerformed();
    assertEquals(ONE_CHANNEL, titles(panel));
    assertEquals("1", ip.getRefParameter("NbCHANNEL").getCurrentValue());
    assertChannel(2, false);
    setChannels("3");
    // Apply saves the three-channel values, so the Cancel that follows keeps them.
    panel.MainPanelActionApplyPerformed();
    panel.MainPanelActionCancelPerformed();
    assertEquals(THREE_CHANNELS, titles(panel));
    assertEquals("3", ip.getRefParameter("NbCHANNEL").getCurrentValue());
    setChannels("1");
    panel.MainPanelActionCancelPerformed();
    open();
    // Going down to one channel and cancelling back to three must not leave PDM2_filter_config in
    // the arguments a second time.
    assertEquals(1, Collections.frequency(arguments(), "PDM2_filter_config"));
  }

  @Test
  public void restoreDefaultGoesBackToOneChannel() {
    MainPanel panel = open();
    setChannels("3");
    panel.MainPanelActionApplyPerformed();
    // Restore Default puts each parameter back to its default, which is "1" for NbCHANNEL.
    panel.MainPanelActionRestorePerformed();
    assertEquals(ONE_CHANNEL, titles(panel));
    assertEquals("1", ip.getRefParameter("NbCHANNEL").getCurrentValue());
    assertChannel(2, false);
  }

  @Test
  public void clearingTheModeDisablesThePlugin() {
    MainPanel panel = open();
    setChannels("3");
    // Clearing the mode fires EventMcuUpdateIPParameters through MxSystem.
    plugin.getMcu().setMode(ip, MODE, false);
    assertFalse(plugin.isEnabled());
    assertEquals(ONE_CHANNEL, titles(panel));
    assertChannel(2, false);
    // With the plug-in disabled, setting the count on the manager and firing a parameter change
    // must not add tabs.
    plugin.getPdm2pcmManager().setNbChannel(2);
    ip.setParameterValue("NbCHANNEL", "2");
    assertEquals(ONE_CHANNEL, titles(panel));
  }

  @Test
  public void reopeningShowsTheAppliedChannels() {
    open();
    setChannels("3");
    plugin.getPdm2pcmParametersView().apply();
    MainPanel panel = open();
    assertEquals(THREE_CHANNELS, titles(panel));
    // addNotify and removeNotify act as showing and then hiding the panel. While it is shown,
    // selecting index 4 (the User Constants tab when there are three channels) is recorded for the
    // IP.
    panel.addNotify();
    panel.tabs.setSelectedIndex(4);
    panel.removeNotify();
    setChannels("1");
    // With one channel there are only three tabs, so the recorded index 4 no longer exists and the
    // reopened panel must show the first tab.
    assertEquals(0, open().tabs.getSelectedIndex());
  }
}

package com.st.microxplorer.plugins.ip.pdm2pcm;

import com.st.microxplorer.maingui.MicroXplorer;
import com.st.microxplorer.mcu.Mcu;
import com.st.microxplorer.mxsystem.MxSystem;
import com.st.microxplorer.plugins.ip.pdm2pcm.gui.Pdm2pcmConstants;
import com.st.microxplorer.plugins.ip.pdm2pcm.gui.Pdm2pcmManager;
import com.st.microxplorer.plugins.ip.pdm2pcm.gui.Pdm2pcmPanel;
import com.st.microxplorer.plugins.ip.pdm2pcm.gui.Pdm2pcmParametersView;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.ButtonStateConstants;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IPUIPlugin;
import com.st.microxplorer.plugins.ipmanager.pluginmanagement.IpPluginManagement;
import com.st.microxplorer.util.GuiChangeEvents;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;

public class Pdm2pcm  extends IPUIPlugin implements ButtonStateConstants,PropertyChangeListener,GuiChangeEvents{
  static final Logger pdm2pcmLog = Logger.getLogger(Pdm2pcm.class.getName());

 private Pdm2pcmPanel clPdm2pcmPanel = null;
 private Pdm2pcmManager clPdm2pcmManager = null;
 private Pdm2pcmParametersView clPdm2pcmParametersView  = null;

  /**
   * get the pdm2pcm pannel
   * @param recreate true to always build a new panel
   * @return the pdm2pcmPanel
   */
  public Pdm2pcmPanel getPdm2pcmPanel(boolean recreate) {
    if(clPdm2pcmPanel ==null || recreate	)
      setPdm2pcmPanel(new Pdm2pcmPanel(this,getPdm2pcmManager(),getPdm2pcmParametersView()));
    return clPdm2pcmPanel;
  }
  /**
   * set pdm2pcmPanel
   * @param pdm2pcmPanel the pdm2pcmPanel to set
   */
  public void setPdm2pcmPanel(Pdm2pcmPanel  pdm2pcmPanel) {
    this.clPdm2pcmPanel = pdm2pcmPanel;
  }

  /**
   * get the pdm2pcm  ParamManager
   * @return ParamManager
   */
  public Pdm2pcmManager getPdm2pcmManager() {
    if(clPdm2pcmManager ==null)
      setPdm2pcmManager(new Pdm2pcmManager(this,ip));
    return clPdm2pcmManager;
  }

  /**
   * set the pdm2pcm  ParamManager
   * @param pdm2pcmManager the pdm2pcmManager to set
   */
  public void setPdm2pcmManager(Pdm2pcmManager pdm2pcmManager) {
    this.clPdm2pcmManager = pdm2pcmManager;
  }

  /**
   * get the pdm2pcm parametersView
   * @return the pdm2pcmParametersView
   */
  public Pdm2pcmParametersView getPdm2pcmParametersView() {
    if(clPdm2pcmParametersView ==null )
      setPdm2pcmParametersView(new Pdm2pcmParametersView( getPdm2pcmManager()));
    return clPdm2pcmParametersView;
  }
  /**
   * set pdm2pcmParametersView
   * @param pdm2pcmParametersView the pdm2pcmParametersView to set
   */
  public void setPdm2pcmParametersView(Pdm2pcmParametersView  pdm2pcmParametersView) {
    this.clPdm2pcmParametersView = pdm2pcmParametersView;
  }


  public Component getUI() {
    Pdm2pcmManager pdm2pcmManager =getPdm2pcmManager();
    Pdm2pcmParametersView pdm2pcmParametersView = getPdm2pcmParametersView();
    Pdm2pcmPanel pdm2pcmPanel =getPdm2pcmPanel(true);

    // manage the add remove of onde tab -------------------
    pdm2pcmPanel.manageTabs(pdm2pcmManager.getOldNbChannel(), pdm2pcmManager.getNbChannel());
    //Update the parameters  -------------------
    pdm2pcmManager.updateParameters();
    pdm2pcmManager.setOldNbChannel(pdm2pcmManager.getNbChannel());
    //set the ip parameters default values ------------------
    this.ip.setParameterValueNoFire(Pdm2pcmConstants.NB_CHANNELS, String.valueOf(pdm2pcmManager.getNbChannel()));
    pdm2pcmParametersView.rebuild();
    pdm2pcmManager.saveParameterToBeThenRestored();
    return pdm2pcmPanel;
  }

  @Override
  public void onDisable() {
    MxSystem.getMxSystem().removePropertyChangeListener(this);
    if(clPdm2pcmManager!=null )
      getPdm2pcmManager().restoreDefault();
    super.onDisable();
  }

  @Override
  public void onEnable() {
    MxSystem.getMxSystem().addPropertyChangeListener(this);
    super.onEnable();
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    Mcu mcu = this.getMcu();
    //MANAGE THE UPDATE OF NUMBER OF CHANNELS
    if (evt.getSource().equals(mcu) 
        && evt.getOldValue().equals(Pdm2pcmConstants.PLUGIN) 
        && evt.getPropertyName().equals("EventMcuSetIPParameter")) {
      Pdm2pcmPanel pdm2pcmPanel=getPdm2pcmPanel(false);
      pdm2pcmPanel.manageTabs(getPdm2pcmManager().getOldNbChannel(), getPdm2pcmManager().getNbChannel());
    }
    // MANAGE THE UPDATE IP PARAM
    if (evt.getSource().equals(mcu) 
        && evt.getOldValue().equals(Pdm2pcmConstants.PLUGIN) 
        && evt.getPropertyName().equals("EventMcuUpdateIPParameters")
        && !mcu.isModeCurrentlySet("PDM2PCM_Channel")) {
      // the channel mode is no longer set: disable the plugin
      onDisable();
    }

  }

  /**
   * main method allow to start the plugin alone
   *
   * @param args no args needed
   */
  public static void main(String[] args) {
    IpPluginManagement.registerViewForDebug(Pdm2pcm.class,Pdm2pcmConstants.PLUGIN );
    MicroXplorer.main(args);
  }
}

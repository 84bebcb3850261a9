package com.st.microxplorer.plugins.ip.pdm2pcm.gui;

import com.st.microxplorer.codegenerator.Argument;
import com.st.microxplorer.codegenerator.Config;
import com.st.microxplorer.codegenerator.LibMethod;
import com.st.microxplorer.mcu.IP;
import com.st.microxplorer.mcu.Middleware;
import com.st.microxplorer.mcu.RefParameter;
import com.st.microxplorer.mcu.RefValue;
import com.st.microxplorer.plugins.ip.pdm2pcm.Pdm2pcm;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParamManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class Pdm2pcmManager extends ParamManager {
  static final Logger pdm2pcmManagerLog = Logger.getLogger(Pdm2pcmManager.class.getName());

  private int oldNbChannel = Pdm2pcmConstants.INITIAL_NB_CHANNELS;
  private int nbChannel = Pdm2pcmConstants.INITIAL_NB_CHANNELS;
  private List<RefParameter> allRefParamCH1 = new ArrayList<RefParameter>(); // set the parameters belonging to CHANNEL1
  // tab
  private List<LibMethod> libMethodCH1 = new ArrayList<LibMethod>(); // set the method  belonging to CHANNEL1 tab
  
  protected Pdm2pcm pluginPdm2pcm;

  /**
   * Collects the CHANNEL_REF group parameters and copies of every config's library methods; these
   * serve as the templates that each added channel is cloned from.
   */
  public Pdm2pcmManager(Pdm2pcm pdm2pcm,IP ip) {
    super(ip);
    this.pluginPdm2pcm=pdm2pcm;
    // store all the reference parameter belonging to CHANNEL1
    for(RefParameter refP : ip.getAllRefParameters()) {
      if(refP.getGroup().equals(Pdm2pcmConstants.CHANNEL_REF)) {
        this.allRefParamCH1.add(refP);
      }
    } 
    //store all the config methods belonging to CHANNEL1
    for(Config cfg: ((Middleware) ip).getListOfRefConfigs()) {
      for(LibMethod libMethod :cfg.getALLCalledLibMethod()) {
        // Stores a copy from newLibMethod so that later edits to the configs do not change the
        // templates.
        this.libMethodCH1.add(libMethod.newLibMethod());
      }
    }
    setInitialNbChannel();
  }

  /**
   * @return the oldNbChannel
   */
  public int getOldNbChannel() {
    return oldNbChannel;
  }

  /**
   * @param oldNbChannel the oldNbChannel to set
   */
  public void setOldNbChannel(int oldNbChannel) {
    this.oldNbChannel = oldNbChannel;
  }

  /**
   * @return the nbChannel
   */
  public int getNbChannel() {
    return nbChannel;
  }

  /**
   * @param nbChannel the nbChannel to set
   */
  public void setNbChannel(int nbChannel) {
    this.nbChannel = nbChannel;
  }

  /**
   * permit to reset the number of channel to 1 if no parameter facing it or get the value to it.Will be called when 
   * Pdm2pcm is called

   */
  public void setInitialNbChannel() {
    int nbCh =Pdm2pcmConstants.INITIAL_NB_CHANNELS;
    for(RefParameter refP : ip.getAllRefParameters())
      if(refP.getName().equals(Pdm2pcmConstants.NB_CHANNELS)) {
        try {
          // Only the first NB_CHANNELS parameter is read. A value that cannot be parsed leaves the
          // count at INITIAL_NB_CHANNELS.
          nbCh=Integer.parseInt(getParam(refP).getCurrentValue());
        }catch(NumberFormatException e) {
        }
        break;
      }
    setNbChannel(nbCh);
  }

  /**
   * allow restoring the default parameters for the Pdm2pcm
   */
  public void restoreDefault()  {
    // The current count must become the old count before the reset, so that updateParameters
    // removes every channel above the initial one. Afterwards the old count is aligned so the next
    // update does nothing.
    setOldNbChannel(nbChannel);
    setNbChannel(Pdm2pcmConstants.INITIAL_NB_CHANNELS);
    updateParameters();
    pluginPdm2pcm.getPdm2pcmPanel(false).manageTabs(getOldNbChannel(), getNbChannel());
    setOldNbChannel(Pdm2pcmConstants.INITIAL_NB_CHANNELS);
  }

  /**
   * clone the CHANNEL1 reference parameters and methods for the given channel.
   * @param i the channel index
   */
  public void increaseNbChannel(int i) {
    List<String> oneRefParam = new ArrayList<String>();
    String groupIdTabname= Pdm2pcmConstants.CHANNEL+i;
    for(RefParameter  refParam :allRefParamCH1) {
      // Parameters that share a name across modes are cloned only once per channel.
      String name = refParam.getName();// do not do the copy several time if there is some parameter for different mode with same name
      if(!oneRefParam.contains(name)) {
        String comment = refParam.getComment();

        //update parameter accordingly of the index
        String newName = name.replace(Pdm2pcmConstants.CHANNEL_REF, groupIdTabname);
        List<RefParameter> refpList = ip.cloneRefParameter(name, newName, comment, groupIdTabname, refParam.getId(), groupIdTabname) ;
        //The group of a parameter could be diffrent form the id and need to reset the good group here
        refpList.get(0).setId(groupIdTabname);
        //update the values
        List<RefValue> values = ip.getParameterRefValue(Pdm2pcmConstants.PDM2PCM_CHANNEL_MODE, name, Pdm2pcmConstants.PDM2PCM_CHANNEL_MODE);
        ip.addParameterPossibleValuesToRefMode(Pdm2pcmConstants.PDM2PCM_CHANNEL_MODE,newName,values );
        //update the mode
        ip.addParamGroupAndTabToRefMode(Pdm2pcmConstants.PDM2PCM_CHANNEL_MODE, newName, groupIdTabname,groupIdTabname) ;
        oneRefParam.add(name);
      }
    } 
    oneRefParam.clear();
    //update the configurations
    Middleware mwIp = (Middleware)ip;
    String pdm = Pdm2pcmConstants.PDM+i;
    for(Config cfg: mwIp.getListOfRefConfigs()) {
      List<LibMethod> addListLibMethod = new ArrayList<LibMethod>();
      for(LibMethod libMethod : libMethodCH1) {
        LibMethod newLibMethod = libMethod.newLibMethod();
        for (Argument arg:newLibMethod.getArguments()) {
          // Argument names take PDM + i in place of PDM_REF, and sub-argument parameter names take
          // the channel tab name, so the generated calls point to the new channel's parameters.
          arg.setName(arg.getName().replace(Pdm2pcmConstants.PDM_REF, pdm));
          arg.setParameterName(arg.getParameterName().replace(Pdm2pcmConstants.PDM_REF, pdm));
          arg.setVariableName(arg.getVariableName().replace(Pdm2pcmConstants.PDM_REF, pdm));
          for (Argument subArg:arg.getArgument()) {
            subArg.setParameterName(subArg.getParameterName().replace(Pdm2pcmConstants.CHANNEL_REF, groupIdTabname));
          }
        }
        addListLibMethod.add(newLibMethod);
      }
      cfg.addLibMethod(addListLibMethod);
    }
  }

  /**
   * remove parameters and  methods from the reference parameter and method lists.
   * @param i the channel index
   */
  public void reduceNbChannel(int i) {
    String tabName = Pdm2pcmConstants.CHANNEL+i;
    //remove the parameters
    List<RefParameter> allRefP = new ArrayList<RefParameter>();
    for(RefParameter refP :ip.getAllRefParameters())
      allRefP.add(refP);
    Collections.reverse(allRefP);
    for(RefParameter refParam :allRefP)
      if(refParam.getGroup().equals(tabName)){
        ip.deleteRefParameter(refParam);
        ip.removeParameterPossibleValuesOfRefMode(Pdm2pcmConstants.PDM2PCM_CHANNEL_MODE,refParam.getName());
        ip.removeParamGroupAndTabOfRefMode(Pdm2pcmConstants.PDM2PCM_CHANNEL_MODE,refParam.getName());
      }
    // remove the methods
    Middleware mwIp = (Middleware)ip;
    String pdm = Pdm2pcmConstants.PDM+i;
    for(Config cfg: mwIp.getListOfRefConfigs()) {
      List<LibMethod> removeListLibMethod = new ArrayList<LibMethod>();
      // Search methods for removing for the configuration
      List<LibMethod> libMethodList = cfg.getALLCalledLibMethod();
      Collections.reverse(libMethodList);
      for(LibMethod libMethod : libMethodList) {
        for (Argument arg:libMethod.getArguments()) {
          // A method is removed from the config when any of its arguments starts with PDM + i.
          if(arg.getName().startsWith(pdm))
            removeListLibMethod.add(libMethod);
        }
      }
      //remove LibMethod
      cfg.removeLibMethod(removeListLibMethod);
    }
    if ((tabName!= null) && (getTabNames().contains(tabName)))
      removeTabNames(Arrays.asList(tabName));
  }

  public void updateParameters() {
    // Channels are added in ascending order from old + 1 up to nbChannel, and removed in
    // descending order from old down to nbChannel + 1. For example, going from 1 to 3 adds 2 and
    // 3; going from 4 to 2 removes 4 and 3.
    if(nbChannel>oldNbChannel) {
      for(int i=  oldNbChannel+1;i<=nbChannel;i++) 
        increaseNbChannel(i);
    }else if(nbChannel<oldNbChannel) {
      for(int i= oldNbChannel;i>nbChannel;i--) 
        reduceNbChannel(i);
      //set Code initialisation
      Middleware mwIp = (Middleware)ip;
      // The code input list is rebuilt only after channels are removed.
      mwIp.setCodeInputListInitialized(false);
      mwIp.initializeCodeInputList("");
    }
  }



  public void cancel(){
    int oldNb = oldNbChannel;
    int nb = nbChannel;
    // Swapping the counts makes updateParameters undo the pending change. For example, with old =
    // 2 and nb = 4 the counts become nb = 2 and old = 4, which removes channels 4 and 3.
    if(nb!=oldNb){
      setNbChannel(oldNb);
      setOldNbChannel(nb);
    }

    // --start update tab 
    updateParameters();
    pluginPdm2pcm.getPdm2pcmPanel(false).manageTabs(getOldNbChannel(), getNbChannel());
    // Aligning old with nb makes the next updateParameters do nothing until the count changes
    // again.
    setOldNbChannel(getNbChannel());
    // --end update tab

    //set NbChannel in the IP  NbCHANNEL
    ip.setParameterValue(Pdm2pcmConstants.NB_CHANNELS,String.valueOf(getNbChannel()));
    pluginPdm2pcm.getPdm2pcmParametersView().rebuild();

  }

}

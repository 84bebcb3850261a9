/*
 * Adapts the generic IP parameters view to the PDM2PCM channel count, sharing the Pdm2pcmManager
 * that holds the old and new channel numbers. An edit to NbCHANNEL updates both counts and makes
 * the manager add or remove the extra channel parameters and methods at once. Applying or saving
 * from the "default" tab sets the old count to the current one, so the next edit compares against
 * the accepted value.
 */
package com.st.microxplorer.plugins.ip.pdm2pcm.gui;

import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.model.ParameterProperty;

import org.apache.log4j.Logger;

/**
 * Parameters Pdm2pcm View   ...
 */
public  class Pdm2pcmParametersView extends IpParametersView {
	private static final long serialVersionUID = -8484660612570181859L;
	static final Logger pdm2pcmParamViewLog = Logger.getLogger(Pdm2pcmParametersView.class.getName());
	
	public Pdm2pcmParametersView(Pdm2pcmManager pdm2pcmManager) {
		super(pdm2pcmManager);
	}
	@Override
	public void apply() {
		if("default".equals(getTabName()) ) {
			((Pdm2pcmManager)paramManager).setOldNbChannel(((Pdm2pcmManager)paramManager).getNbChannel());
		}
		super.apply();
	}
	@Override
	protected boolean save() {
		if("default".equals(getTabName()) ) {
			((Pdm2pcmManager)paramManager).setOldNbChannel(((Pdm2pcmManager)paramManager).getNbChannel());
		}
		return super.save() ;
	}
	
	@Override
	public Pdm2pcmParametersView clone(){
		return  new Pdm2pcmParametersView(((Pdm2pcmManager)paramManager));
	} 
	
	
	/**
	 * Returns a new view on the same manager, named and tabbed for the given tab.
	 */
	public Pdm2pcmParametersView clone(String tabName) {
		Pdm2pcmParametersView newPdm2pcmParametersView = clone();
		newPdm2pcmParametersView.setName(tabName);
		newPdm2pcmParametersView.setTabName(tabName);
		return newPdm2pcmParametersView;
	}

	@Override
	public void verifyFieldAction(ParameterProperty paramProperty) {
		if(paramProperty.getName().equals(Pdm2pcmConstants.NB_CHANNELS)  ) {
			//get the NnbChannel
			int futureValue ;
			try {
				// Text that is not a number counts as one channel.
				futureValue = Integer.parseInt( ((String)paramProperty.getValue()) );
			}catch(NumberFormatException e) {
				futureValue = Pdm2pcmConstants.INITIAL_NB_CHANNELS;
			}
			//check the value just Setting it is not the final Value (NB channel depend on value of parameter)           	
			if (futureValue >= paramProperty.getCorrespondingParameter().getMin()
					&&   futureValue <= paramProperty.getCorrespondingParameter().getMax()) {
				// update nbChannel
				((Pdm2pcmManager)paramManager).setNbChannel( futureValue);
				//OldNbChannel
				int oldValue;
				try {
					// The parameter's current value still holds the count from before this edit.
					oldValue =  Integer.parseInt(paramProperty.getCorrespondingParameter().getCurrentValue() );
				}catch(NumberFormatException e) {
					pdm2pcmParamViewLog.debug("set the default value to oldNbChannel");
					oldValue = Pdm2pcmConstants.INITIAL_NB_CHANNELS;
				}
				((Pdm2pcmManager)paramManager).setOldNbChannel( oldValue);
				((Pdm2pcmManager)paramManager).updateParameters();
			}
			// This is set even when the value is out of range.
			paramProperty.setChanged(true);
		}
		super.verifyFieldAction(paramProperty);
	}

}

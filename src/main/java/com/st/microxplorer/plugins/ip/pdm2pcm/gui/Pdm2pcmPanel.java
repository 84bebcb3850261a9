/*
 * Keeps one parameter tab per PDM-to-PCM channel in the inherited tab pane. When the channel count
 * changes, manageTabs adds tabs cloned from the reference-channel view just before the last tab,
 * or removes the tabs of dropped channels. Tabs are found by title and views through
 * ipParametersTabs, so the two must stay in step. Restore and cancel actions also reset or cancel
 * the Pdm2pcmManager.
 */
package com.st.microxplorer.plugins.ip.pdm2pcm.gui;

import com.l2fprod.common.swing.LookAndFeelTweaks;
import com.st.microxplorer.plugins.ip.pdm2pcm.Pdm2pcm;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.IpParametersView;
import com.st.microxplorer.plugins.ipmanager.generictreatment.gui.MainPanel;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

/**
 * Pdm2pcm OptionPanel
 */
public class Pdm2pcmPanel extends MainPanel implements PropertyChangeListener {
	private static final long serialVersionUID = 5258802578894371921L;
	static final Logger pdm2pcmPanelLog = Logger.getLogger(Pdm2pcmPanel.class.getName());
	
	/**
	 * Same object passed to the superclass, kept typed so restore can reach getPdm2pcmManager.
	 */
	protected Pdm2pcm pluginPdm2pcm;

	public Pdm2pcmPanel(Pdm2pcm pdm2pcm , Pdm2pcmManager pdm2pcmManager, IpParametersView pdm2pcmParamView) {
		super(pdm2pcm, pdm2pcmManager, pdm2pcmParamView);
		this.pluginPdm2pcm = pdm2pcm;
	}

	/**
	 * Equal counts change nothing; going from 1 to 3 adds tabs for channels 2 and 3.
	 */
	public void manageTabs(int oldChannel, int newChannel) {
		if( newChannel > oldChannel) 
			addTabs( oldChannel,  newChannel);
		else	if( newChannel<oldChannel)
			removeTabs(oldChannel, newChannel);     	 
	}

	protected void addTabs(int oldChannel, int newChannel) {
		Pdm2pcmParametersView selected = null;
		// The list is scanned newest first, so a tab for channel i met before the reference view
		// stops a duplicate.
		for(int i=oldChannel+1;i<= newChannel ;i++) {
			ArrayList<IpParametersView> result = new ArrayList<>(ipParametersTabs);
			Collections.reverse(result);
			for (IpParametersView ipParamView :result ) {
				if( ipParamView instanceof Pdm2pcmParametersView) {
					String tabName = Pdm2pcmConstants.CHANNEL+i;
					if (ipParamView.getTabName().equals(tabName))
						break;
					if(ipParamView.getTabName().equals(Pdm2pcmConstants.CHANNEL_REF)) {
						selected=(Pdm2pcmParametersView) ipParamView;
						// add  paramTab
						paramTab = new JPanel();
						paramTab.setLayout(LookAndFeelTweaks.createVerticalPercentLayout());

						JTextArea message = new JTextArea();
						message.setText("Configure the below parameters :");
						LookAndFeelTweaks.makeMultilineLabel(message);
						// insert tab 
						int index = tabs.indexOfTab(Pdm2pcmConstants.LATEST_TAB);
						// The new tab lands just before LATEST_TAB, and paramTab now points at
						// this newest panel.
						tabs.insertTab(tabName, null, paramTab, null, index);
						Pdm2pcmParametersView newIpParamView = selected.clone(tabName);
						paramTab.add( newIpParamView, "*");
						// Registering the clone is what lets removeTabs find it later.
						ipParametersTabs.add(newIpParamView);
						break;
					}
				}
			}
		}
	}

	protected void removeTabs(int oldChannel, int newChannel) {	   
		// Counts down from the old count, so going from 4 to 2 removes channels 4 then 3; each tab
		// index is looked up by title because positions shift after a removal.
		for(int i=oldChannel;i>newChannel;i--)  
		{  
			ArrayList<IpParametersView> result = new ArrayList<>(ipParametersTabs);
			Collections.reverse(result);
			for (IpParametersView ipParamView :result ) {

				String tabName = Pdm2pcmConstants.CHANNEL+i;
				if(ipParamView.getTabName().equals(tabName)) {
					tabs.remove(tabs.indexOfTab(tabName));
					paramTab.remove(ipParamView);
					ipParametersTabs.remove(ipParamView);
					break;
				}

			}
		}	
	}

	@Override
	protected void restoreTheSelectedTab() {
		pdm2pcmPanelLog.debug("[Pdm2pcm] restoreTheSelectedTab ");
		// When the saved tab no longer exists the superclass throws IndexOutOfBoundsException, and
		// the first tab is selected instead.
		try {
			super.restoreTheSelectedTab();
		}catch (IndexOutOfBoundsException e) {
			pdm2pcmPanelLog.debug("Can not restore the selected Tab for "+ip.getName()+ "because tab no more exists ( in case of new project, for example )");
			tabs.setSelectedIndex(0); //select first tab if this one not found ...
		}
	}

	@Override
	protected void MainPanelActionRestorePerformed() {
		super.MainPanelActionRestorePerformed();
		// Manager defaults are reset only after the superclass restore has run.
		pluginPdm2pcm.getPdm2pcmManager().restoreDefault();
	}

	@Override
	protected void MainPanelActionCancelPerformed() {
		super.MainPanelActionCancelPerformed();
		((Pdm2pcmManager)paramManager).cancel();
	}

}

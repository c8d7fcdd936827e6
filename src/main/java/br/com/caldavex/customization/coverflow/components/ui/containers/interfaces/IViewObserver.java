package br.com.caldavex.customization.coverflow.components.ui.containers.interfaces;

import android.view.View;

/**
 * Generic interface for notify view list
 */
public interface IViewObserver {

	/**
	 * Reports that itemRemoved, at the given position, was detached from its parent.
	 */
	void onViewRemovedFromParent(View itemRemoved, int position);

}

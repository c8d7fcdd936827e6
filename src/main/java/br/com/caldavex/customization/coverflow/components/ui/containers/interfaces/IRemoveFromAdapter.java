/*
 * Contract for removing the item at a given adapter position.
 */
package br.com.caldavex.customization.coverflow.components.ui.containers.interfaces;

public interface IRemoveFromAdapter {

	void removeItemFromAdapter(int position);

}

/*
 * Contract for reacting to removal of an item at an adapter position.
 */
package br.com.caldavex.customization.coverflow.components.ui.containers.interfaces;

import android.view.View;

public interface IRemovableItemsAdapterComponent {

	boolean onItemRemove(int position, final View itemRemoved, Object Model);

}

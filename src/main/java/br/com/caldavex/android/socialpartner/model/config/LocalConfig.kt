/*
 * Holds serializable local settings where only pci must be given; the others default to no
 * environment, the FOOD segment and a shown toolbar logo.
 */
package br.com.caldavex.android.socialpartner.model.config

import br.com.caldavex.android.socialpartner.model.util.enums.EstablishmentSegment
import java.io.Serializable

class LocalConfig(var pci: Boolean,
                  var environment: SPEnvironment? = null,
                  var segment: EstablishmentSegment = EstablishmentSegment.FOOD,
                  var showLogoToolbar: Boolean = true) : Serializable

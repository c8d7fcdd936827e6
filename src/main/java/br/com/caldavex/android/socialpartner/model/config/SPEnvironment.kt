/*
 * Names the four environments that a LocalConfig can point at.
 */
package br.com.caldavex.android.socialpartner.model.config

enum class SPEnvironment {
    DEV, LOCAL, QA, PRD
}

package observer

import platformchannel.ViewCreationRequest

/**
 * The part of the platform-view channel served by the newer controller: hybrid views and the
 * surface-control check.
 */
interface SdkInitConfig {
    fun createHybridView(request: ViewCreationRequest)

    fun isSurfaceControlEnabled(): Boolean
}

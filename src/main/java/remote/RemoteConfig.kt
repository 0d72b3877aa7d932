package remote

/**
 * The remote configuration, as OnBoardingRemoteActivity holds it.
 */
class RemoteConfig

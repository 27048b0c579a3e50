// Stand-in for the QQ Open SDK's login agent, which no registry here serves: SdkHub.login (openSDK_LOG.QQAuth)
// needs one set up before it starts a login.
package openauth

class LoginAgent

package com.torravio.app.task.jtrw.impl;

/**
 * The mtzd task SDK's entrance: each setter returns the entrance so that calls chain, and the open
 * methods start the task page.
 */
public interface IMzqEntrance {
    IMzqEntrance setAppId(String appId);

    IMzqEntrance setAppSecret(String appSecret);

    IMzqEntrance setUserId(String userId);

    IMzqEntrance setOaId(String oaId);

    IMzqEntrance setGaid(String gaid);

    IMzqEntrance setWxAppId(String wxAppId);

    IMzqEntrance setNickName(String nickName);

    IMzqEntrance setHeadPortrait(String headPortrait);

    IMzqEntrance setForegroundService(boolean isEnabled);

    IMzqEntrance agreePrivacyStrategy(boolean agreePrivacyStrategy);

    IMzqEntrance setPrivacyConfig(MzqPrivacyConfig privacyConfig);

    void openTask();

    void openMyTask();

    void releaseTask();

    void openMyReleaseTask();
}

// Stand-in for the network environment of Alibaba's networksdk (anet.channel.entity, shipped inside the
// Umeng/ACCS push SDKs), which no registry here serves: config.BaseConfig reads ENV.ONLINE.
package anet.channel.entity;

public enum ENV {
    ONLINE
}

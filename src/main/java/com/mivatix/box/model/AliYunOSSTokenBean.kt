package com.mivatix.box.model

/**
 * oss的密钥信息
 */
data class AliYunOSSTokenBean(
    val accessKeyId: String?,
    val accessKeySecret: String?,
    val expiration: String?,
    val securityToken: String?,
)

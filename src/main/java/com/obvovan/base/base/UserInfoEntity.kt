/*
 * Wraps one nullable UserData as a serializable model.
 */
package com.obvovan.base.base

import me.goldze.mvvmhabit.base.BaseModel
import java.io.Serializable

data class UserInfoEntity(
    var userinfo: UserData?
) : BaseModel(), Serializable

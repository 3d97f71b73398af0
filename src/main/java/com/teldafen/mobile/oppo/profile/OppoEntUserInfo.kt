package com.teldafen.mobile.oppo.profile

import com.yymobile.core.profile.EntUserInfo

class OppoEntUserInfo : EntUserInfo() {
    var nick: String = ""
    var logo: String = ""
    var sex: Int = 0
    var age: Int = 0
    var sign: String = ""
    var grade: Int = 0
    /**
     * Includes the inherited fields, so log lines show the room and the profile fields together.
     */
    override fun toString(): String {
        return "EntUserInfo{" +
                "uid=" + this.uid +
                ", userType=" + this.userType +
                ", isLiving=" + this.isLiving +
                ", topId=" + this.topId +
                ", subId=" + this.subId +
                ", roomIdLong=" + this.roomIdLong +
                ", nick=" + this.nick +
                ", logo=" + this.logo +
                ", sex=" + this.sex +
                ", age=" + this.age +
                ", sign=" + this.sign +
                ", grade=" + this.grade +
                '}'.toString()
    }

    companion object {
        const val USERINFO_NICK = "nick"
        const val USERINFO_LOGO = "logo"
        const val USERINFO_SEX = "sex"
        const val USERINFO_BIRTHDAY = "age"
        const val USERINFO_SIGN = "sign"
        /**
         * The key string is "age" although the constant is named for birthday, so it matches the
         * same key as the age field.
         */
        const val USERINFO_GRADE = "userGrade"
    }
}

/*
 * Extends EntUserInfo with extra profile fields that the Oppo sync fills in place on a cached
 * instance; toString prints the inherited ids together with these fields.
 */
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
     * Reads the inherited uid, type, live flag and room ids through this, so the output reflects
     * whatever the base class holds at call time.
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
                '}'
    }

    /**
     * Key names for the extra fields; the grade key is "userGrade" rather than the field name
     * grade.
     */
    companion object {
        const val USERINFO_NICK = "nick"
        const val USERINFO_LOGO = "logo"
        const val USERINFO_SEX = "sex"
        const val USERINFO_AGE = "age"
        const val USERINFO_SIGN = "sign"
        const val USERINFO_GRADE = "userGrade"
    }
}

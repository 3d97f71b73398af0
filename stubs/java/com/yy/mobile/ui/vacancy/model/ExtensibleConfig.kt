// Stand-in for the host app's extensible (vacancy) entry config.
package com.yy.mobile.ui.vacancy.model

data class ExtensibleConfig(
    val action: String,
    val actionType: Int,
    val createTime: Int,
    val endTime: Long,
    val id: Int,
    val image: String,
    val imageType: Int,
    val showPosition: Int,
    val showTarget: Int,
    val showType: Int,
    val sort: Int,
    val startTime: Long,
    val title: String,
    val typeId: Int,
    val yyMobile: String
)

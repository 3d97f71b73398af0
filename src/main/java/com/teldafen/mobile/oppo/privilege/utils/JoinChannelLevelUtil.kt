/*
 * Builds text-only Drawables and picks colours for a level badge and a nickname line.
 * getLevelDrawable spells out a level with glyph strings drawn in an asset font, maps each digit
 * through numberIcon, and takes its size from the measured text. getNameDrawable draws a shortened
 * nickname in a given colour, followed by a fixed white suffix. The two colour methods use a
 * server colour string when it parses, and otherwise fall back to a table keyed by tens of levels.
 * Their Int results fit the color parameters of the drawable factories.
 */
package com.teldafen.mobile.oppo.privilege.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import com.teldafen.mobile.oppo.R
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog

object JoinChannelLevelUtil {

    /**
     * Maps a decimal digit 0–9 to the string resource that holds its glyph; it is filled once when
     * the object is initialised.
     */
    private val numberIcon = IntArray(10)
    init {
        numberIcon[0] = R.string.op_level_0
        numberIcon[1] = R.string.op_level_1
        numberIcon[2] = R.string.op_level_2
        numberIcon[3] = R.string.op_level_3
        numberIcon[4] = R.string.op_level_4
        numberIcon[5] = R.string.op_level_5
        numberIcon[6] = R.string.op_level_6
        numberIcon[7] = R.string.op_level_7
        numberIcon[8] = R.string.op_level_8
        numberIcon[9] = R.string.op_level_9
    }

    /**
     * Returns null for levels outside 1..99; otherwise returns a Drawable whose text, paint and
     * first size are fixed in its init block.
     */
    fun getLevelDrawable(context: Context, level:Int, color: Int):Drawable? {
        if(level<=0 || level>99)
            return null
        return object :Drawable() {

            val paint = TextPaint()
            var rect = Rect()
            //l v
            var levelText = ""
            var width:Int = 120
            var height:Int = 38

            init {
                // Loads the typeface from the app assets on every call; the prefix and digit
                // strings are drawn in this font.
                paint.typeface = Typeface.createFromAsset(context.assets, "fonts/iconfont.ttf")
                MLog.debug("JoinChannelLevelUtil", "tf ${paint.typeface}")
                paint.textSize = 40f
                paint.color = color
              // letterSpacing exists only from API 21, so older versions keep the default spacing.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                  paint.letterSpacing = -0.5F
              }
                levelText = context.getString(R.string.op_level_l) + context.getString(R.string.op_level_v) + context.getString(R.string.op_level_)
                if(level>=100){
                    levelText += context.getString(numberIcon[level/100])
                }
                // Tens digit: level 57 gives 57 % 100 / 10 = 5, and the units step adds 7, so the
                // text is the prefix, glyph 5, then glyph 7; level 7 skips this step and gets a
                // single digit.
                if(level>=10){
                    levelText += context.getString(numberIcon[level%100/10])
                }
                levelText += context.getString(numberIcon[level%10])

                // The intrinsic size comes from the tight text bounds at 40px, which replace the
                // 120x38 defaults.
                paint.getTextBounds(levelText,0, levelText.length, rect)
                width = rect.width()
                height = rect.height()

            }

            override fun getIntrinsicWidth(): Int {
                return width
            }

            override fun getIntrinsicHeight(): Int {
                return height
            }

            override fun getOpacity(): Int {
                return PixelFormat.TRANSLUCENT
            }

            override fun draw(canvas: Canvas?) {
                // With h the current height, the baseline lands at h/2 + (h/2 - descent), which is
                // about one descent above the bottom edge; for h = 38 that is 38 - descent.
                val baselineToCenterLine =( height / 2 - paint.getFontMetrics().descent)
                canvas?.drawText(levelText, 0f, height / 2 + baselineToCenterLine, paint)
            }

            /**
             * Once bounds are set, width and height follow them, so the intrinsic size and the
             * baseline used by draw track the layout size rather than the text.
             */
            override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
                super.setBounds(left, top, right, bottom)
                width = right - left
                height = bottom - top
            }

            /**
             * Changes the text size and measures again; bounds set later override the measured
             * size.
             */
            fun setTestSize(size:Float){
                paint.textSize = size
                paint.getTextBounds(levelText,0, levelText.length, rect)
                width = rect.width()
                height = rect.height()
            }

            override fun setAlpha(alpha: Int) {
                paint.setAlpha(alpha)
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
            }
        }
    }


    /**
     * 获取用户名drawable
     */
    fun getNameDrawable(name:String?, color:Int): Drawable? {
        // The paint colour is switched inside draw, so the colour argument applies only to the
        // name, and the suffix is always white.
        return object :Drawable() {

            val paint = TextPaint()
            /**
             * Nothing here changes these values, so the intrinsic size is 438x45 whatever the name
             * length.
             */
            var width:Int = 438
            var height:Int = 45
            var nameText:String? = null
            val joinText = " 进入直播间"

            init {
                // Names longer than 6 characters are cut to 6 plus "...". A null name is drawn as "".
                nameText = if((name?.length ?: 0)>6){ name?.substring(0,6) + "..."}else{name ?: "" }
                paint.textSize = 35f
            }

            override fun getIntrinsicWidth(): Int {

                return width
            }

            override fun getIntrinsicHeight(): Int {
                return height
            }

            override fun getOpacity(): Int {
                return PixelFormat.TRANSLUCENT
            }

            override fun draw(canvas: Canvas?) {
                // Centers the ascent-to-descent box on height / 2: the baseline is h/2 + span/2 -
                // descent, where span = descent - ascent.
                val fontHeight = (-paint.getFontMetrics().ascent + paint.getFontMetrics().descent)
                val baselineToCenterLine = ( fontHeight /2 - paint.getFontMetrics().descent)
                paint.color = color
                canvas?.drawText(nameText, 0f, height / 2 + baselineToCenterLine, paint)
                paint.color = Color.WHITE
                // The suffix starts where the name ends, measured with the same paint and text
                // size.
                canvas?.drawText(joinText, paint.measureText(nameText), height / 2 + baselineToCenterLine, paint)
            }

            override fun setAlpha(alpha: Int) {
                paint.setAlpha(alpha)
            }

            override fun setColorFilter(colorFilter: ColorFilter?) {
            }
        }
    }


    /**
     * 昵称颜色
     */
    fun getNickNameColor(level:Int, serverColor:String?):Int{
        // A non-empty server colour wins; if Color.parseColor throws, the error is logged and the
        // level table below decides instead.
        if(!FP.empty(serverColor)){
            try{
                return Color.parseColor(serverColor)
            }catch (e:Throwable){
                MLog.error("ScreenRotateUtil","getNickNameColor from server error ${e.message}")
            }
        }
        var colorStr:String? = null
        // Tiers of ten: 10..19, 20..29 and 30..39 each have their own colour, while 40..49 and
        // every other level, including those below 10 and above 49, share the last one. For
        // example, level 25 gets the 20..29 entry.
        when(level){
            in 10..19 ->{
                //#FFDB13
                colorStr = "#FFDB13"
            }
            in 20..29 ->{
                colorStr = "#ECFA1C"
            }
            in 30..39 ->{
                colorStr = "#97D9FF"
            }
            in 40..49 ->{
                colorStr = "#79FBF5"
            }
            else -> {
                colorStr = "#79FBF5"
            }
        }
        return Color.parseColor(colorStr)
    }

    /**
     * 等级颜色
     */
    fun getLevelColor(level:Int, serverColor:String?):Int{
        // Uses the same server-first rule and tier layout as getNickNameColor, with its own colour
        // per tier; levels outside 10..39 share the 40..49 colour.
        if(!FP.empty(serverColor)){
            try{
                return Color.parseColor(serverColor)
            }catch (e:Throwable){
                MLog.error("ScreenRotateUtil","getNickNameColor from server error ${e.message}")
            }
        }
        var colorStr:String? = null
        when(level){
            in 10..19 ->{
                //#EA7B00
                colorStr = "#EA7B00"
            }
            in 20..29 ->{
                //#E39700
                colorStr = "#E39700"
            }
            in 30..39 ->{
                //#008DEC
                colorStr = "#008DEC"
            }
            in 40..49 ->{
                //#00B9EC
                colorStr = "#00B9EC"
            }
            else -> {
                colorStr = "#00B9EC"
            }
        }
        return Color.parseColor(colorStr)
    }
}

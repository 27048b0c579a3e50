/*
 * Draws a QR code from text as an ARGB_8888 bitmap and reads text back from a bitmap, both through
 * ZXing. The short overload fixes the charset, error correction and margin, then calls the full
 * one. The full one encodes a BitMatrix at the exact requested size and colours one pixel per
 * matrix cell. scan turns the bitmap's pixels into luminance, binarizes them and decodes,
 * returning null when no code is found.
 */
package com.mivatix.box.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.ColorInt
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.WriterException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object QRCodeUtil {
    fun createQRCodeBitmap(
        content: String?,
        width: Int,
        height: Int,
        @ColorInt fg: Int = Color.BLACK,
        @ColorInt bg: Int = Color.WHITE,
    ): Bitmap? {
        // These fixed values are UTF-8, correction level "H" and margin "2"; only the size and the
        // two colours come from the caller.
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "2", fg, bg)
    }

    fun createQRCodeBitmap(
        content: String?,
        width: Int,
        height: Int,
        characterSet: String?,
        errorCorrectionLevel: String?,
        margin: String?,
        @ColorInt colorBlack: Int,
        @ColorInt colorWhite: Int,
    ): Bitmap? {
        // Empty content or a size of zero or less returns null before any encoding.
        if (TextUtils.isEmpty(content)) return null
        if (width <= 0 || height <= 0) return null
        try {
            val hst = Hashtable<EncodeHintType, Any?>()

            // A null or empty argument leaves that hint unset instead of sending an empty value.
            if (!TextUtils.isEmpty(characterSet)) {
                hst[EncodeHintType.CHARACTER_SET] = characterSet
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hst[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel
            }
            if (!TextUtils.isEmpty(margin)) {
                hst[EncodeHintType.MARGIN] = margin
            }
            // The matrix is requested at width by height, so it lines up with the pixel array cell
            // for cell.
            val matrix = QRCodeWriter()
                .encode(content, BarcodeFormat.QR_CODE, width, height, hst)
            val pixels = IntArray(width * height)
            // 下面这里按照二维码的算法，逐个生成二维码图片，
            // 两个for循环是图片横列扫描的结果
            for (y in 0..<height) {
                for (x in 0..<width) {
                    if (matrix[x, y]) {
                        // Pixels are stored row by row. With width 200, the cell at x=3, y=2 goes
                        // to index 2*200+3 = 403.
                        pixels[y * width + x] = colorBlack
                    } else {
                        pixels[y * width + x] = colorWhite
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            // 生成二维码图片的格式，使用ARGB_8888
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    fun scan(bitmap: Bitmap): String? {
        // The whole bitmap is copied into one array, so memory use grows with width times height.
        val width = bitmap.width
        val height = bitmap.height
        // Bitmap生成的宽度和每一个像素点提供了图片的矩阵源对象
        val pixels = IntArray(width * height)
        //先对bitmap的像素拆分
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        //生成矩阵图
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        //对二维码进行二元化
        val result = BinaryBitmap(HybridBinarizer(source))
        // A bitmap with no readable QR code makes decode throw; the exception is printed and the
        // method returns null.
        try {
            val reader = QRCodeReader()
            //使用reader进行对代码的解析
            val decodeResult = reader.decode(result)
            return decodeResult.text
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}

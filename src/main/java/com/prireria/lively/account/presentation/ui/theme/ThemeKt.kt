/*
 * Builds the app's Compose theme: LivelyTheme picks a light or dark Material palette, creates
 * custom colors, elevation, typography and shapes, and publishes them through static composition
 * locals before handing the content to MaterialTheme. Composables read the custom values through
 * the Local* locals and SofiaProTypography. The defaults declared here apply only when a local is
 * read outside LivelyTheme. MaterialTheme receives the Typography and Shapes values, so the Sofia
 * Pro fonts reach only code that reads SofiaProTypography.
 */
package com.prireria.lively.account.presentation.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp

import com.prireria.lively.R
import com.prireria.lively.account.presentation.ui.dimensions.AppDimensions

/**
 * Only three slots are set here, so every other dark color comes from the darkColors defaults.
 */
private val DarkColorPalette = darkColors(
    primary = Magenta60,
    primaryVariant = DarkBlue,
    secondary = Purple80
)

/**
 * Unlike the dark palette, this one sets background, surface and all on-colors explicitly.
 */
private val LightColorPalette = lightColors(
    primary = Magenta60,
    primaryVariant = DarkBlue,
    secondary = Purple80,
    background = Color.White,
    surface = Color.White,
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onBackground = Color.Black,
    onSurface = Color.Black
)
/**
 * This default of all-Unspecified colors is what a composable gets if it reads the local without a
 * LivelyTheme ancestor.
 */
val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(
        tertiary = Color.Unspecified,
        hyperlink = Color.Unspecified,
        onTertiary = Color.Unspecified,
        component = Color.Unspecified,
        content = Color.Unspecified,
        accent = Color.Unspecified,
        gray = Color.Unspecified,
        grayOutline = Color.Unspecified
    )
}
/**
 * Unspecified elevations are the fallback outside LivelyTheme, the same as for the colors.
 */
val LocalCustomElevation = staticCompositionLocalOf {
    CustomElevation(
        default = Dp.Unspecified,
        pressed = Dp.Unspecified
    )
}
/**
 * The ten placeholders match the ten styles that LivelyTheme provides, and each one falls back to
 * TextStyle.Default.
 */
val SofiaProTypography = staticCompositionLocalOf {
    SofiaProTypographyBase(
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default,
        TextStyle.Default
    )
}

val LocalCustomTypography = staticCompositionLocalOf {
    CustomTypography(TextStyle.Default, TextStyle.Default)
}

val LocalReplacementShapes = staticCompositionLocalOf {
    ReplacementShapes(
        RoundedCornerShape(ZeroCornerSize),
        RoundedCornerShape(ZeroCornerSize)
    )
}

@Composable
fun LivelyTheme(
    darkTheme: Boolean = false,
    content: @Composable() () -> Unit
) {
    // The resting elevation uses the smaller padding size and the pressed state uses the larger
    // one.
    val customElevation = CustomElevation(
        default = AppDimensions.xSmallPadding,
        pressed = AppDimensions.smallPadding
    )
    // The colors are passed by position, so their order must follow the ExtendedColors
    // constructor; reordering its parameters would silently swap the colors.
    val customColors = ExtendedColors(
        Color(0xFF0D3588),
        Color(0xFF0886DC),
        Color(0xFFFFFFFF),
        Color(0xFFC20029),
        Color(0xFFDD0D3C),
        Color(0xFFDB0962),
        Color(0xFF7A7A7A),
        Color(0xFFC1C1C1)
    )
    // Compose matches each style to the closest weight and style registered here. Only Normal
    // weight has an italic file.
    val sofiaProFontFamily = FontFamily(
        Font(R.font.sofiapro_light, FontWeight.Light),
        Font(R.font.sofiapro_regular, FontWeight.Normal),
        Font(R.font.sofiapro_regularitalic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.sofiapro_medium, FontWeight.Medium),
        Font(R.font.sofiapro_bold, FontWeight.Bold)
    )
    val customTypography = CustomTypography(
        body = TextStyle(fontSize = AppDimensions.normalTextSize),
        title = TextStyle(fontSize = AppDimensions.xxSmallTitleTextSize)
    )
    val sofiaProTypographyBase = SofiaProTypographyBase(
        normalTextNormal = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = AppDimensions.normalTextSize
        ),
        largeTextNormal = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = AppDimensions.largeTextSize
        ),
        xLargeTextNormal = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = AppDimensions.xLargeTextSize
        ),
        largeTextMedium = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontWeight = FontWeight.Medium,
            fontSize = AppDimensions.largeTextSize
        ),
        normalTextBold = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = AppDimensions.normalTextSize
        ),
        normalTextRedBold = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = AppDimensions.normalTextSize,
            color = customColors.accent
        ),
        hyperlink = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = AppDimensions.xLargeTextSize,
            color = customColors.hyperlink
        ),
        largeTextBold = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = AppDimensions.largeTextSize
        ),
        xLargeTextBold = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontWeight = FontWeight.Bold,
            fontSize = AppDimensions.xLargeTextSize
        ),
        title = TextStyle(
            fontFamily = sofiaProFontFamily,
            fontSize = AppDimensions.xxSmallTitleTextSize
        )
    )
    // RoundedCornerShape(50) takes a percent, so a component 40dp tall gets 20dp corners and
    // becomes a pill shape.
    val customReplacementShapes = ReplacementShapes(
        component = RoundedCornerShape(50),
        surface = RoundedCornerShape(AppDimensions.normalGrid)
    )

    // darkTheme defaults to false and is not read from the system setting. Only the Material
    // palette changes; the extended colors stay the same in both modes.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    // The provider wraps MaterialTheme, so content sees both the custom locals and the Material
    // theme values.
    CompositionLocalProvider(
        LocalExtendedColors provides customColors,
        LocalCustomElevation provides customElevation,
        LocalCustomTypography provides customTypography,
        SofiaProTypography provides sofiaProTypographyBase,
        LocalReplacementShapes provides customReplacementShapes
    ) {
        MaterialTheme(
            colors = colors,
            typography = Typography,
            shapes = Shapes,
            content = content
        )
    }
}

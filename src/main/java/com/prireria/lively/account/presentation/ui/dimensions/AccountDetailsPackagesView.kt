/*
 * Renders a stateless screen that shows two subscription tiers, each with its price and a list of
 * features, and ends with a prompt and a call button. The composable holds no state of its own.
 * The back action in the top bar and the call button only invoke the lambdas the caller passes in,
 * so navigation and any dialing are handled by the caller. The layout flows top to bottom: an
 * outer full-width column holds the app bar, and a padded inner column holds each tier block, the
 * dividers, the prompt and the button. Spacing comes from AppDimensions, and text styles, colors
 * and elevation come from ExtendedTheme.
 */
package com.prireria.lively.account.presentation.ui.dimensions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.prireria.lively.R
import com.prireria.lively.account.presentation.ui.theme.ExtendedTheme
import com.prireria.lively.account.presentation.utils.TopAppBarLively

/**
 * Both callbacks are passed on unchanged: onClickBack goes to the top bar and onClickCall goes to
 * the button, and nothing here wraps or debounces them.
 */
@Composable
fun AccountDetailsPackagesView(
        onClickBack: () -> Unit,
        onClickCall: () -> Unit
) {

    // A 50 percent corner size rounds each short side into a full half-circle whatever the
    // button's height, so the button keeps its pill shape even if xxLargeGrid changes.
    val shape = RoundedCornerShape(50)

    // The app bar sits in this outer column, outside the inner padding, so it spans the full width
    // while the content below is inset.
    Column(
            modifier = Modifier
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {

        // The title is resolved from a string resource, unlike the literal texts further down.
        TopAppBarLively(stringResource(id = R.string.lively_packages_screen_title), onClickBack = onClickBack)
        // normalPadding applies on all four sides of every tier, divider, prompt and button.
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppDimensions.normalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // Tier header row: the name sits at the start edge, and the price and "per month" sit
            // at the end edge.
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                    top = AppDimensions.smallPadding,
                                    bottom = AppDimensions.smallPadding
                            ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {
                // Only the name gets vertical padding, so with verticalAlignment Top the price
                // texts line up with the row's top while the name sits smallPadding lower.
                Text(
                        text = "Basic",
                        modifier = Modifier.padding(
                                top = AppDimensions.smallPadding,
                                bottom = AppDimensions.smallPadding
                        ),
                        style = ExtendedTheme.sofiaProTypography.xLargeTextBold
                )
                // weight(1f) takes all leftover width in the row and pushes the price pair to the
                // trailing edge; without it the price would follow straight after the name.
                Spacer(
                        modifier = Modifier.weight(1f)
                )
                // This Text is only as wide as its content, so TextAlign.End has little effect
                // here; its position comes from the spacer.
                Text(
                        text = "$24.99",
                        textAlign = TextAlign.End,
                        style = ExtendedTheme.sofiaProTypography.xLargeTextBold
                )
                // The start padding keeps the unit label from touching the price.
                Text(
                        text = "per month",
                        modifier = Modifier.padding(start = AppDimensions.smallPadding),
                        textAlign = TextAlign.End,
                        style = ExtendedTheme.sofiaProTypography.largeTextMedium
                )
            }
            // Each feature is a plain Text line with no bullet or icon.
            Text(
                    text = "Urgent Response",
                    style = ExtendedTheme.sofiaProTypography.normalTextNormal
            )
            Text(
                    text = "Lively Link",
                    style = ExtendedTheme.sofiaProTypography.normalTextNormal
            )

            // The divider closes the first tier, and its vertical padding adds to the row padding
            // below it.
            Divider(
                    modifier = Modifier
                            .padding(
                                    top = AppDimensions.smallPadding,
                                    bottom = AppDimensions.smallPadding
                            ),
                    color = Color.Gray,
                    thickness = AppDimensions.thickness1
            )
            // This row repeats the first tier's header layout, so any layout change has to be made
            // in both places.
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                    top = AppDimensions.smallPadding,
                                    bottom = AppDimensions.smallPadding
                            ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) {
                Text(
                        text = "Premium",
                        modifier = Modifier.padding(
                                top = AppDimensions.smallPadding,
                                bottom = AppDimensions.smallPadding
                        ),
                        style = ExtendedTheme.sofiaProTypography.xLargeTextBold
                )
                Spacer(
                        modifier = Modifier.weight(1f)
                )
                Text(
                        text = "$34.99",
                        textAlign = TextAlign.End,
                        style = ExtendedTheme.sofiaProTypography.xLargeTextBold
                )
                Text(
                        text = "per month",
                        modifier = Modifier.padding(start = AppDimensions.smallPadding),
                        textAlign = TextAlign.End,
                        style = ExtendedTheme.sofiaProTypography.largeTextMedium
                )
            }
            // This tier lists the same two features as the first, followed by two more.
            Text(
                    text = "Urgent Response",
                    style = ExtendedTheme.sofiaProTypography.normalTextNormal
            )
            Text(
                    text = "Lively Link",
                    style = ExtendedTheme.sofiaProTypography.normalTextNormal
            )
            Text(
                    text = "Nurse On-Call",
                    style = ExtendedTheme.sofiaProTypography.normalTextNormal
            )
            Text(
                    text = "Care Advocate",
                    style = ExtendedTheme.sofiaProTypography.normalTextNormal
            )
            // A second divider separates the tier list from the call prompt.
            Divider(
                    modifier = Modifier
                            .padding(
                                    top = AppDimensions.smallPadding,
                                    bottom = AppDimensions.smallPadding
                            ),
                    color = Color.Gray,
                    thickness = AppDimensions.thickness1
            )
            // fillMaxWidth is needed for TextAlign.Center to center the prompt across the content
            // width rather than within its own text width.
            Text(
                    text = "Call to learn more or sign up for a plan.",
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                    top = AppDimensions.smallPadding,
                                    bottom = AppDimensions.smallPadding
                            ),
                    textAlign = TextAlign.Center,
                    style = ExtendedTheme.sofiaProTypography.normalTextNormal
            )
            // The disabled background blends 12 percent of the content color over the component
            // color, which gives an opaque tone instead of a see-through one.
            Button(
                    colors = ButtonDefaults.buttonColors(
                            backgroundColor = ExtendedTheme.colors.tertiary,
                            contentColor = ExtendedTheme.colors.onTertiary,
                            disabledBackgroundColor = ExtendedTheme.colors.content
                                    .copy(alpha = 0.12f)
                                    .compositeOver(ExtendedTheme.colors.component),
                            disabledContentColor = ExtendedTheme.colors.content
                                    .copy(alpha = ContentAlpha.disabled)
                    ),
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                    top = AppDimensions.smallPadding,
                                    bottom = AppDimensions.smallPadding
                            )
                            .height(
                                    AppDimensions.xxLargeGrid
                            ),
                    elevation = ButtonDefaults.elevation(
                            defaultElevation = ExtendedTheme.elevation.default,
                            pressedElevation = ExtendedTheme.elevation.pressed
                    ),
                    onClick = onClickCall,
                    shape = shape,
                    content = { Text("Call 1.800.555.0199") }
            )
        }
    }
}

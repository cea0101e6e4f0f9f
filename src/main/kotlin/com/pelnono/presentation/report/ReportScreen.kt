package com.pelnono.presentation.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.image.ImageLoader
import command.GlobalCommandHandler
import report.ReportScreenLambda

/**
 * The report activity's content (its setContent call): ReportScreenLambda's outer kind, which puts the step screens in
 * the app theme with the activity's image loader ([imageRequestProvider], which the lambda reads from the activity),
 * titled [title]; the view model's result commands go to [globalCommandBinding].
 */
@Composable
fun ReportActivity.ReportScreen(imageRequestProvider: ImageLoader, title: String, globalCommandBinding: GlobalCommandHandler) =
    ReportScreenLambda(this, title, globalCommandBinding, 2).invoke(currentComposer, 0)

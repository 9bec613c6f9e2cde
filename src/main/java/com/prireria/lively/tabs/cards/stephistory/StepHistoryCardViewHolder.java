package com.prireria.lively.tabs.cards.stephistory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.databinding.ContentStepHistoryCardBinding;
import com.prireria.lively.tabs.cards.CardViewHolder;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.logging.ILoggable;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.util.List;

/**
 * StepHistoryCardViewHolder generates graph for the Step History Card
 */
public class StepHistoryCardViewHolder extends CardViewHolder implements ILoggable {
    private final GraphView mCardGraphView;

    /**
     * Height in pixels over which the bar shader runs. Beyond it the end colour is clamped.
     */
    private static final float BAR_GRAPH_GRADIENT_VALUE = 600.0f;
    private static final double SPACE_BETWEEN_LABELS_AND_GRAPH = 5.0;
    private static final double BAR_GRAPH_SERIES_WIDTH = 0.4;
    /**
     * Bars sit at x = 5 to 34 for 30 days, so an x range of 0 to 35 leaves a margin on both sides.
     */
    private static final double MAX_X_AXIS_VALUE = 35;
    /**
     * This is static, so every instance shares one value. Each bind overwrites it before the graph
     * is built.
     */
    private static double mDefaultStepCountRange = 10000;
    private static final int SCALING_FACTOR = 10;
    private static final int NUMBER_OF_VERTICAL_LABELS = 4;

    /**
     * Parameterized constructor for initializing the card header and graph
     *
     * @param cardView binding of the step history card layout
     */
    public StepHistoryCardViewHolder(@NonNull ContentStepHistoryCardBinding cardView) {
        super(cardView.getRoot());
        final TextView cardTitle = cardView.stepHistoryCardHeader.cardHeaderTitleText;
        final ImageView cardIcon = cardView.stepHistoryCardHeader.cardHeaderIconImage;
        mCardGraphView = cardView.stepHistoryCardBody.cardBodyGraph;
        final GridLabelRenderer mGridLabelRenderer = mCardGraphView.getGridLabelRenderer();
        final Context context = cardView.getRoot().getContext();

        // Padding scales with screen density in whole pixels. For example, 480 dpi / 10 gives 48.
        final int gridPadding = context.getResources().getDisplayMetrics().densityDpi / SCALING_FACTOR;
        cardIcon.setImageResource(R.drawable.ic_step_history);
        cardIcon.setColorFilter(ContextCompat.getColor(context, R.color.health_icon));
        cardTitle.setText(R.string.card_step_history_title);
        mGridLabelRenderer.setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
        mGridLabelRenderer.setVerticalLabelsVAlign(GridLabelRenderer.VerticalLabelsVAlign.ABOVE);
        mGridLabelRenderer.setHorizontalLabelsVisible(false);
        mGridLabelRenderer.setNumVerticalLabels(NUMBER_OF_VERTICAL_LABELS);
        mGridLabelRenderer.setPadding(gridPadding);
    }

    /**
     * Bind data to the view holder.
     *
     * @param card contains the step history data
     */
    @Override
    public void bindViewHolder(@NonNull final ICard card) {
        trace();
        if (card instanceof StepHistoryCard) {
            StepHistoryCard stepHistoryCard = (StepHistoryCard) card;
            // The range must be read before initGraph, which uses it as the starting Y maximum.
            mDefaultStepCountRange = stepHistoryCard.getStepCountRange();
            initGraph(stepHistoryCard.getStepHistory());
        }
    }

    /**
     * Generates step history bar graph
     *
     * @param stepHistoryData list of integers representing step count for last 30 days
     */
    private void initGraph(final List<Integer> stepHistoryData) {
        trace();
        final int totalNumberOfDaysOfStepData = stepHistoryData.size();
        final DataPoint[] arrayOfStepHistoryDataPoints = new DataPoint[totalNumberOfDaysOfStepData];
        // The Y axis top is the card's rounded range. It is raised only if a day's count exceeds
        // it.
        double maxStepCount = mDefaultStepCountRange;
        double stepCount;

        final BarGraphSeries<DataPoint> stepHistorySeries;

        //Constructing a graph data point for every step count in step history array
        for (int i = 0; i < totalNumberOfDaysOfStepData; i++) {
            // The history runs from today backwards, so the reversed index puts the oldest day at
            // the left and today at the rightmost bar.
            stepCount = stepHistoryData
                    .get(totalNumberOfDaysOfStepData - 1 - i)
                    .intValue();
            if (maxStepCount < stepCount) {
                maxStepCount = stepCount;
            }
            //Adding space between first bar of series and left most of the graph
            arrayOfStepHistoryDataPoints[i] = new DataPoint(SPACE_BETWEEN_LABELS_AND_GRAPH + i,
                    stepCount);
        }
        stepHistorySeries = new BarGraphSeries<>(arrayOfStepHistoryDataPoints);
        addSeriesToGraphView(stepHistorySeries);
        configureViewportOfStepHistoryGraph(maxStepCount);
        setGradientToGraphView(stepHistorySeries);
    }

    /**
     * addSeriesToGraphView
     *
     * @param series of type BarGraphSeries containing step count data points
     */
    private void addSeriesToGraphView(BarGraphSeries<DataPoint> series) {
        trace();
        // Existing series are cleared so a rebind of a recycled holder replaces the bars instead
        // of stacking them.
        if (mCardGraphView.getSeries() != null) {
            mCardGraphView.removeAllSeries();
            mCardGraphView.addSeries(series);
        } else {
            mCardGraphView.addSeries(series);
        }
    }

    /**
     * Configures the viewport of the graph
     * Setting Y axis bounds from 0 to the maximum step count and X axis bounds from 0 to
     * MAX_X_AXIS_VALUE. Also, Graph view area will not be scalable and draws the border in white color.
     */
    private void configureViewportOfStepHistoryGraph(double maxStepCount) {
        trace();
        final Viewport yAxis = mCardGraphView.getViewport();
        // Manual bounds stop the library from autoscaling, so the axis matches the card's rounded
        // range.
        yAxis.setYAxisBoundsManual(true);
        yAxis.setMinY(0);
        yAxis.setMaxY(maxStepCount);
        yAxis.setXAxisBoundsManual(true);
        yAxis.setMinX(0);
        yAxis.setMaxX(MAX_X_AXIS_VALUE);
        yAxis.setScalable(false);
        yAxis.setDrawBorder(true);
        yAxis.setBorderColor(Color.WHITE);
    }

    /**
     * setGradientToGraphView
     * Sets a blue gradient paint to the bar graph series
     *
     * @param series of type BarGraphSeries containing step count data points
     */
    private void setGradientToGraphView(BarGraphSeries<DataPoint> series) {
        trace();
        final Paint paint = new Paint();
        // Both gradient stops use the same colour, so every bar is drawn in a single flat colour.
        paint.setShader(new LinearGradient(0, 0, 0, BAR_GRAPH_GRADIENT_VALUE,
                ContextCompat.getColor(mCardGraphView.getContext(), R.color.bby_human_blue),
                ContextCompat.getColor(mCardGraphView.getContext(), R.color.bby_human_blue),
                Shader.TileMode.CLAMP));
        series.setAnimated(true);
        series.setCustomPaint(paint);
        // Each bar takes 0.4 of the 1.0 spacing between x points, leaving a gap between bars.
        series.setDataWidth(BAR_GRAPH_SERIES_WIDTH);
        series.setAnimated(true);
    }
}

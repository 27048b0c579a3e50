// Stand-in for the animation value of com.rd PageIndicatorView (the page indicator library is not on
// Maven Central): the value the indicator draws next.
package app.indicator;

public class IndicatorValue {
}

/*
 * Plain data holder for one current-conditions record: text, icon number and a temperature nested
 * as Temperature, then Metric, then Value.
 */
package com.bririlor.sxsf.Entity;

/**
 * One element of the weather service's current conditions reply.
 */
public class WeatherEntity {
    private String WeatherText;
    private int WeatherIcon;
    /**
     * The reading is getTemperature().getMetric().getValue(); either link is null until set.
     */
    private TemperatureBean Temperature;

    public String getWeatherText() {
        return WeatherText;
    }

    public void setWeatherText(String weatherText) {
        WeatherText = weatherText;
    }

    public int getWeatherIcon() {
        return WeatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        WeatherIcon = weatherIcon;
    }

    public TemperatureBean getTemperature() {
        return Temperature;
    }

    public void setTemperature(TemperatureBean temperature) {
        Temperature = temperature;
    }

    public static class TemperatureBean {
        private MetricBean Metric;

        public MetricBean getMetric() {
            return Metric;
        }

        public void setMetric(MetricBean metric) {
            Metric = metric;
        }
    }

    public static class MetricBean {
        /**
         * Defaults to 0.0, so an unset value cannot be told apart from a real zero reading.
         */
        private double Value;

        public double getValue() {
            return Value;
        }

        public void setValue(double value) {
            Value = value;
        }
    }
}

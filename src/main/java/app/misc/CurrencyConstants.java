package app.misc;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.ArraysKt;

public abstract class CurrencyConstants {

    /**
     * Fixed list of supported currency codes; list order is display order.
     */
    public static final List<String> supportedCurrencies = ArraysKt.asList(
            new String[]{
                    "EUR", "USD", "GBP", "CAD",
                    "RUB", "DKK", "JPY", "SEK",
                    "BRL", "NOK", "SAR", "AUD",
                    "AED", "TRY", "QAR"
            }
    );

    /**
     * The settings' values by key, as read or written so far (SettingsHelper.cache). Starts empty
     * and keeps insertion order.
     */
    public static final LinkedHashMap<String, Object> settingsCache = new LinkedHashMap<>();
}

package remote

import com.daldatia.data.models.converter.currency.CurrencyQuotesResponse
import retrofit2.http.GET

/** The currency-quotes HTTP API. */
interface CurrencyService {
    @GET("quotes")
    suspend fun fetchQuotes(): CurrencyQuotesResponse
}

/*
 * Fetches weather for a city and caches it. createWeatherInformation first builds an ES256-signed
 * JWT from the TokenHolder fields and sends it as a Bearer header. It then maps the current, daily
 * and hourly parts of the response into TemperatureInTime values and inserts the resulting
 * WeatherEntity through the DAO. observeWeather reads the same DAO as a Flow, so it only shows
 * data after such an insert.
 */
package app.weather2

import app.auth.token.SigningAlgorithm
import app.auth.token.TokenSerializer
import kotlinx.coroutines.flow.Flow as Flow2
import app.weather.api.WeatherApi
import app.widget.model2.WeatherEntity
import com.daldatia.data.local.FoundationDatabase
import com.daldatia.data.local.entities.embeded.TemperatureInTime
import com.daldatia.data.token.AppleJWTAuthHeader
import com.daldatia.data.token.JWTAuthPayload
import com.daldatia.data.token.TokenHolder
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Instant

class WeatherRepositoryImpl(
    private val database: FoundationDatabase,
    private val weatherService: WeatherApi,
    private val jwtFactory: TokenSerializer,
) : WeatherRepository {

  /**
   * Emits null while no row exists for cityId.
   */
  override fun observeWeather(cityId: Long): Flow2<WeatherEntity?> {
    return this.database.getCurrencyQuoteDao().observeWidget(cityId)
  }

  /**
   * Any failure in key parsing, signing or the network call propagates to the caller. A null in a
   * field read with !! throws NullPointerException, and nothing is inserted in either case.
   */
  override suspend fun createWeatherInformation(cityId: Long, latitude: Double, longitude: Double): WeatherEntity {
    val holder = TokenHolder()
    val id = holder.id
    val sub = holder.sub
    val team = holder.team
    val keyId = holder.keyId
    val token = holder.token
    val charset = Charsets.UTF_8

    val serializers = jwtFactory.serializers
    val encoder = jwtFactory.encoder
    val decoder = jwtFactory.decoder

    // iat is in epoch seconds and exp adds 3_600_000 in the same units, e.g. iat 1000 gives exp
    // 3_601_000.
    val time = Instant.now().epochSecond
    val header = AppleJWTAuthHeader(kid = keyId, id = id)
    val payload = JWTAuthPayload(
        iat = time,
        sub = sub,
        iss = team,
        exp = time + 3_600_000
    )
    val alorithm = SigningAlgorithm.ES256


    // Header and payload are encoded separately. The signing input is the two encoded strings
    // joined by a dot, the compact JWT layout.
    val headerBytes = serializers.serializeHeader(header).toByteArray(charset)
    val payloadBytes = serializers.serializePayload(payload).toByteArray(charset)

    val encodedBase64HeaderString = encoder.encode(headerBytes)
    val encodedBase64PayloadString = encoder.encode(payloadBytes)

    val combinedPayloadSegment =
        "$encodedBase64HeaderString.$encodedBase64PayloadString"

    // The decoded token bytes are read as a PKCS#8 private key for the algorithm's key type.
    // Malformed bytes make generatePrivate throw.
    val rawBytes = decoder.decode(token.toByteArray(charset))

    val privateKey = KeyFactory.getInstance(alorithm.keyAlg)
        .generatePrivate(PKCS8EncodedKeySpec(rawBytes))

    val signatureInstance =
        Signature.getInstance(alorithm.alg).apply {
          initSign(privateKey)
          update(combinedPayloadSegment.toByteArray(charset))
        }

    val signature = signatureInstance.sign()

    val encodedBase64SignatureString = encoder.encode(signature)

    // The token ends up as header.payload.signature, each part produced by the same encoder.
    val finalJwtToken =
        "$combinedPayloadSegment.$encodedBase64SignatureString"

    // The token is sent after a "Bearer " prefix, and the three datasets are requested as one
    // comma-separated string.
    val horizontalServerResponse =
        this.weatherService.getWeatherForecast(
            latitude, longitude, "${"Bearer "}${finalJwtToken}",  "currentWeather,forecastDaily,forecastHourly")

    // The current reading stores apparentTemperature as its temperature and fixes
    // precipProbability at 0.0.
    val currently = TemperatureInTime(
        time = horizontalServerResponse.currently.time!!.millis,
        icon = horizontalServerResponse.currently.icon,
        temperature = horizontalServerResponse.currently.apparentTemperature,
        precipProbability = 0.0
    )
    // There is one entry per daily element, carrying low and high apparent temperatures instead of
    // a single temperature. An empty data list gives an empty daily list.
    val daily = horizontalServerResponse.daily.data.map {
      TemperatureInTime(
          time = it.time!!.millis,
          icon = it.icon,
          temperatureLow = it.apparentTemperatureLow!!,
          temperatureHigh = it.apparentTemperatureHigh!!,
          precipProbability = it.precipProbability
      )
    }
    // Hourly entries add humidity and wind speed, and a null in any of these fields throws.
    val hourly = horizontalServerResponse.hourly.data.map {
      TemperatureInTime(
          time = it.time!!.millis,
          icon = it.icon,
          temperature = it.temperature!!,
          precipProbability = it.precipProbability,
          humidity = it.humidity!!,
          windSpeed = it.windSpeed!!
      )
    }
    val entity =
        WeatherEntity(
            cityId = cityId,
            current = currently,
            hourly = hourly,
            daily = daily
        )

    // The in-memory entity is returned after the insert rather than being read back from the
    // database.
    return with(database) {
      getCurrencyQuoteDao().apply {
        insertWidget(entity)
      }
      entity
    }
  }
}

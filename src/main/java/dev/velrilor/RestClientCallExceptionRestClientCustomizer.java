/*
 * Spring Boot applies RestClientCustomizer beans to the RestClient.Builder it supplies, and this
 * customizer installs a default status handler there.
 */
package dev.velrilor;

import dev.velrilor.exceptions.RestClientCallExceptionHandler;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.boot.web.client.RestClientCustomizer;
import org.springframework.http.HttpStatusCode;
import org.springframework.web.client.RestClient;

class RestClientCallExceptionRestClientCustomizer implements RestClientCustomizer {

    /**
     * Shared by every handler this customizer creates.
     */
    private final HttpMessageConverters messageConverters;

    RestClientCallExceptionRestClientCustomizer(HttpMessageConverters messageConverters) {
        this.messageConverters = messageConverters;
    }

    @Override
    public void customize(RestClient.Builder restClientBuilder) {
        // HttpStatusCode::isError matches 4xx and 5xx codes, and each customize call builds a new
        // handler over the same converters.
        restClientBuilder.defaultStatusHandler(
                HttpStatusCode::isError,
                new RestClientCallExceptionHandler(this.messageConverters)
        );
    }
}

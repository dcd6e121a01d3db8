/*
 * Error handler for RestClient responses that hands status checking to the default error handler
 * of a RestTemplate built from the given message converters. It wraps any
 * RestClientResponseException this raises in a RestClientCallException that also carries the
 * request.
 */
package dev.velrilor.exceptions;

import java.io.IOException;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseErrorHandler;
import org.springframework.web.client.RestClient;
import org.springframework.web.client.RestClientResponseException;
import org.springframework.web.client.RestTemplate;

public class RestClientCallExceptionHandler implements RestClient.ResponseSpec.ErrorHandler {

    private final ResponseErrorHandler errorHandler;

    public RestClientCallExceptionHandler(HttpMessageConverters messageConverters) {
        // The RestTemplate is only built to obtain its error handler, which can then decode error
        // bodies with these converters.
        this.errorHandler = new RestTemplate(messageConverters.getConverters()).getErrorHandler();
    }

    @Override
    public void handle(HttpRequest request, ClientHttpResponse response) throws IOException {
        try {
            this.errorHandler.handleError(request.getURI(), request.getMethod(), response);
        }
        catch (RestClientResponseException ex) {
            // Other exceptions, including IOException, pass through unwrapped.
            throw new RestClientCallException(request, ex);
        }
    }
}

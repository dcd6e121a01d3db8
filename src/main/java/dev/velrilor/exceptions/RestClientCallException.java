/*
 * Unchecked exception that pairs a failed HTTP request with the status exception raised for its
 * response, reusing that exception's message and keeping it as the cause.
 */
package dev.velrilor.exceptions;

import org.springframework.http.HttpRequest;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestClientResponseException;

public class RestClientCallException extends RestClientException {

    private final HttpRequest request;

    private final RestClientResponseException response;

    /**
     * Package-private, so only code in this package, such as the error handler, can create it.
     */
    RestClientCallException(HttpRequest request, RestClientResponseException response) {
        super(response.getMessage(), response);
        this.request = request;
        this.response = response;
    }

    public HttpRequest getRequest() {
        return this.request;
    }

    public RestClientResponseException getResponse() {
        return this.response;
    }
}

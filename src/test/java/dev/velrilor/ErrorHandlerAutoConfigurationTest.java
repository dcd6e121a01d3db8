/*
 * Boots a Spring context with auto-configuration and checks that a client built from the injected
 * RestClient.Builder turns a 404 response into a RestClientCallException.
 */
package dev.velrilor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;

import dev.velrilor.exceptions.RestClientCallException;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.RestClient;

@SpringBootTest
@SpringBootConfiguration
@EnableAutoConfiguration
class ErrorHandlerAutoConfigurationTest {

    @Autowired
    RestClient.Builder restClientBuilder;

    @Test
    void errorAnswerThrowsRestClientCallException() {
        // Binding the mock server to the injected builder routes requests from clients built
        // afterwards to the mock; the expectation accepts any request and answers 404 with a JSON
        // body.
        MockRestServiceServer.bindTo(this.restClientBuilder).build().expect(request -> { })
                .andRespond(withStatus(HttpStatus.NOT_FOUND).contentType(MediaType.APPLICATION_JSON).body("{\"a\":1}"));
        RestClientCallException ex = assertThrows(RestClientCallException.class,
                () -> this.restClientBuilder.build().get().retrieve().toBodilessEntity());
        // The status is read from the wrapped exception, not from the wrapper.
        assertEquals(HttpStatus.NOT_FOUND, ex.getResponse().getStatusCode());
        // Decoding the body as a Map checks that the wrapped exception can still read the JSON,
        // giving {a=1}.
        assertEquals(Map.of("a", 1), ex.getResponse().getResponseBodyAs(Map.class));
    }
}

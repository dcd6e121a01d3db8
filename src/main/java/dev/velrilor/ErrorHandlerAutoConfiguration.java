/*
 * Registers, only when RestClient is on the classpath, a customizer bean that gives
 * Spring-provided RestClient builders a shared error-status handler built from the application's
 * HTTP message converters.
 */
package dev.velrilor;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestClient;

/**
 * Ordering after the message-converter auto-configuration lets the bean condition below see the
 * converters bean that configuration registers.
 */
@AutoConfiguration(after = HttpMessageConvertersAutoConfiguration.class)
@ConditionalOnClass(RestClient.class)
public class ErrorHandlerAutoConfiguration {

    /**
     * Skipped entirely when no HttpMessageConverters bean exists, so the customizer never gets a
     * null converters argument.
     */
    @Bean
    @ConditionalOnBean(HttpMessageConverters.class)
    RestClientCallExceptionRestClientCustomizer restClientCustomizer(HttpMessageConverters messageConverters) {
        return new RestClientCallExceptionRestClientCustomizer(messageConverters);
    }
}

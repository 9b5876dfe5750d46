package renbeno.com.wha.model;

/**
 * Reply type of an APIService call that no screen makes yet.
 */
public class ListPm {
}

package Utility;

public class StateList {
}

SHELL = /bin/bash
PACK = aapt package -f -M src/main/AndroidManifest.xml -S src/main/res
JAVAP = javap -c -constants -cp target/$(1) 'as.com.knockdown.R$$'$$c | sed 's/\#[0-9]*//g' | sort

all:
	javac -d target/classes src/main/java/as/com/knockdown/R.java
	$(PACK) -F target/knockdown.ap_

# Each of R's classes must equal the one aapt makes from the same manifest and res.
test: all
	mkdir -p target/aapt
	$(PACK) -J target/aapt
	javac -d target/aapt/classes target/aapt/R.java
	@p=0; f=0; for c in attr integer mipmap string style styleable; do \
	    if diff <($(call JAVAP,classes)) <($(call JAVAP,aapt/classes)) > /dev/null; \
	    then p=$$((p + 1)); else f=$$((f + 1)); echo "R.$$c differs"; fi; \
	done; echo "$$p passed, $$f failed"; [ $$f = 0 ]

.PHONY: all test
